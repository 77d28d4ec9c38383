package com.fenritor.app.library.uc.user.model

/**
 * 版本信息: miniVersion is the lowest version code still allowed.
 */
class VersionModel {
    var miniVersion: String? = null
    var versionName: String? = null
    var renewContent: String? = null
    var url: String? = null
}
