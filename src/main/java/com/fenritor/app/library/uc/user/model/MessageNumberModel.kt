package com.fenritor.app.library.uc.user.model

/**
 * 未读消息数; the reply is its own envelope, code "1" means data holds the count.
 */
class MessageNumberModel {
    var code: String? = null
    var data: Int? = null
}
