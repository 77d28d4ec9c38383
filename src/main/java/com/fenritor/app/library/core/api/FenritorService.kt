package com.fenritor.app.library.core.api

/**
 * 基础的service接口
 */
interface FenritorService {

}
