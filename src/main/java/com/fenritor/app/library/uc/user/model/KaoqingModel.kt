/*
 * Check-in reply; ok and address are untyped Any?, and openTrace defaults to false.
 */
package com.fenritor.app.library.uc.user.model

// 提示  attendTime里面有内容：既是打卡成功
class KaoqingModel {
    var message: String? = null
    var ok:Any? =null
    var address:Any? =null
    var attendTime:String? =null
    var openTrace:Boolean =false
}
