package com.fenritor.app.library.uc.user.model

/**
 * Reply of the user-centre sign-in; token goes on every later request.
 */
class UserModel {
    var token: String? = null
}
