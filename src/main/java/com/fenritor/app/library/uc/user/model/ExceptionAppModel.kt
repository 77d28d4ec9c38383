package com.fenritor.app.library.uc.user.model

/**
 * 异常应用: an app (fake location, auto clicker …) that must not run while clocking in.
 */
class ExceptionAppModel {
    var id: Int = 0
    var applicationId: String? = null
    var packageName: String? = null
}
