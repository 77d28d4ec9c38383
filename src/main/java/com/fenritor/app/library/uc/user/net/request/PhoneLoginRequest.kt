package com.fenritor.app.library.uc.user.net.request

/**
 * 账号登录: password is AES-encrypted, code/uuid are the captcha and its id.
 */
class PhoneLoginRequest {
    var account: String? = null
    var password: String? = null
    var code: String? = null
    var uuid: String? = null
    var basicInfoDTO: DeviceBasicInfoDTO? = null
}
