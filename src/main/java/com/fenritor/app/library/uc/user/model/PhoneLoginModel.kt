package com.fenritor.app.library.uc.user.model

/**
 * Reply of the account login, its own envelope: code "1" means data holds the signed-in user.
 */
class PhoneLoginModel {
    var code: String? = null
    var message: String? = null
    var data: LoginDataModel? = null
}
