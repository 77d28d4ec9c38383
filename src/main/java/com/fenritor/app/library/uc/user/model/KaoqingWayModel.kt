package com.fenritor.app.library.uc.user.model

class KaoqingWayModel {
    /*
     * isVerification 是否同步标识 0 不同步 1 同步
     * clockInType 打卡类型 0 不限制 1 限制
     * */

    var deviceId: String? = null
    var name :String? =null
    var adAccount:String? =null
    var orgName:String? =null
    var positionName:String? =null
    /**
     * isWhite is nullable, so null is a third state beside true and false.
     */
    var isWhite: Boolean? =null
    var isVerification :Int =0
    //打卡类型   0 不限制 1 限制
    var clockInType :Int =0

}
