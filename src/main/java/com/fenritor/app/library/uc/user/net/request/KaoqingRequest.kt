package com.fenritor.app.library.uc.user.net.request

import com.fenritor.app.library.uc.user.model.ExceptionAppModel

/**
 * 打卡. punchType 1 is the normal punch, 2 the public one; simulator holds the emulator detection
 * text when the device is one.
 */
class KaoqingRequest {
    var account: String? = null
    var projectName: String? = null
    var punchAddress: String? = null
    var placeId: String? = null
    var punchType: Int = 0
    var device: String? = null
    var deviceType: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var baiDuLatitude: String? = null
    var baiDuLongitude: String? = null
    var simulator: String? = null
    var installMC: Boolean = false
    var moAPP: List<ExceptionAppModel>? = null
}
