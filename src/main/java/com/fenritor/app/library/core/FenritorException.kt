package com.fenritor.app.library.core

/**
 * 异常工具类定义
 */
class FenritorException(override val message: String): Exception()
