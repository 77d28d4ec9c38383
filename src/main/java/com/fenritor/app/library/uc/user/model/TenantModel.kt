package com.fenritor.app.library.uc.user.model

/**
 * 租户, found by enterprise code.
 */
class TenantModel {
    var id: String? = null
}
