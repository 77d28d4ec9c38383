package com.fenritor.app.library.uc.user.model

import java.io.Serializable

/**
 * Where a home module leads: a mini-program (appId, userName) and its path, or an H5 path.
 */
class HomeMagUrlDetailsModel : Serializable {
    var appId: String? = null
    var path: String? = null
    var userName: String? = null
}
