/*
 * Holds one help point; every field is nullable, and latitude and longitude are kept as strings.
 */
package com.fenritor.app.library.uc.user.model

/**
 * 一键求救点.
 */
class MapPoint {
    var id: Int? = null
    var name: String? = null
    var address: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var phone: String? = null
}
