/*
 * Holds one face clock-in: the account, project, place and punch address, the device and its
 * coordinates, plus the isSimulator and installMC flags and the moAPP list of ExceptionAppModel
 * entries; punchType starts at 0 and both booleans at false.
 */
package com.fenritor.app.library.uc.user.net.request

import com.fenritor.app.library.uc.user.model.ExceptionAppModel

/**
 * 人脸打卡的打卡信息, sent as JSON inside FaceRequest.clockInDTO.
 */
class ClockInDTO {
    var account: String? = null
    var projectName: String? = null
    var punchAddress: String? = null
    var placeId: String? = null
    var punchType: Int = 0
    var device: String? = null
    var deviceType: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var isSimulator: Boolean = false
    var installMC: Boolean = false
    var moAPP: List<ExceptionAppModel>? = null
}
