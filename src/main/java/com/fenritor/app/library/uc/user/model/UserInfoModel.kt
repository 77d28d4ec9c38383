package com.fenritor.app.library.uc.user.model

/**
 * 用户中心的用户信息.
 */
class UserInfoModel
