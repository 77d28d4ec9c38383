package com.fenritor.app.library.uc.user.model

/**
 * Where a "mine" column leads: a mini-program (appId, userName) and its path, or an H5 path.
 */
class ColumnUrlDetailsModel {
    var appId: String? = null
    var path: String? = null
    var userName: String? = null
}
