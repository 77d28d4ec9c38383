package com.fenritor.app.library.uc.user.net.request

/**
 * 修改用户信息: the fields left null stay as they are.
 */
class UpdateUserRequest {
    var account: String? = null
    var name: String? = null
    var email: String? = null
    var wxAuthMobile: String? = null
    var avatarUrl: String? = null
}
