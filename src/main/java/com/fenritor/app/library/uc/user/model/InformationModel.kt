package com.fenritor.app.library.uc.user.model

/**
 * 个人信息 shown on the workbench and "mine" pages.
 */
class InformationModel {
    var name: String? = null
    var orgName: String? = null
    var positionName: String? = null
    var avatarUrl: String? = null
    var wxAuthMobile: String? = null
    var isBindingPhone: Boolean = false
}
