/*
 * Holds the update check reply; both flags start false and every string null until set.
 */
package com.fenritor.app.library.uc.user.model

/**
 * 新版本信息 for the update dialog.
 */
class UpdateAppModel {
    var hasNewVersion: Boolean = false
    var force: Boolean = false
    var version: String? = null
    var versionName: String? = null
    var content: String? = null
    var url: String? = null
}
