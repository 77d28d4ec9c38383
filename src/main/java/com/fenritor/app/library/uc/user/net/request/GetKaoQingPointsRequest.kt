package com.fenritor.app.library.uc.user.net.request

/**
 * 获取打卡点: the points of cityName, or all when it has none.
 */
class GetKaoQingPointsRequest {
    var account: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var cityName: String? = null
}
