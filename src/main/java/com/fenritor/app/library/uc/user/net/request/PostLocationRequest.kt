/*
 * One live position report: account, name, scene, and coordinates kept as strings.
 */
package com.fenritor.app.library.uc.user.net.request

/**
 * 实时位置上报.
 */
class PostLocationRequest {
    var account: String? = null
    var name: String? = null
    var scene: String? = null
    var latitude: String? = null
    var longitude: String? = null
}
