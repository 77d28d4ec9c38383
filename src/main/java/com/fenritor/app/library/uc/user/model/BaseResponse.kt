package com.fenritor.app.library.uc.user.model

/**
 * Envelope read by the nested handlers of UserRepository: code 200 means success.
 */
class BaseResponse<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
}
