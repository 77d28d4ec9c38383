/*
 * Location point record whose coordinates are kept as strings; several fields are typed Any? and
 * accept any value.
 */
package com.fenritor.app.library.uc.user.model

class KaoingPoints {
    var address :String? =null
    var id: Int =0
    var projectName: String? = ""                                  //项目名
    var longitude :String? =null
    var latitude:String? =null
    var creatDateTime:Any? =null
    var creatUserId:Any? =null
    var creatUserName:Any? =null
    var isEnable:Any? =null
    var propertyNames:Any? =null
    var propertyValues:Any? =null
    var ratio:String? =null
    /**
     * Starts at 9999.0 rather than null, so an unset distance is a large number.
     */
    var dis: Double? = 9999.0
}
