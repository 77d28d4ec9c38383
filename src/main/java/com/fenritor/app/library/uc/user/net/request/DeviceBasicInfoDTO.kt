/*
 * Describes the signing-in device in five nullable strings, sent with the account login as
 * basicInfoDTO.
 */
package com.fenritor.app.library.uc.user.net.request

/**
 * 登录设备信息.
 */
class DeviceBasicInfoDTO {
    var deviceId: String? = null
    var mobileBrand: String? = null
    var mobileModel: String? = null
    var appVersion: String? = null
    var appSystem: String? = null
}
