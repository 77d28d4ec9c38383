/*
 * Carries the user-centre username and password, both null until set.
 */
package com.fenritor.app.library.uc.user.net.request

/**
 * 用户中心登录.
 */
class LoginRequest {
    var username: String? = null
    var password: String? = null
}
