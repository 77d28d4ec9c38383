/*
 * One home app module: the constructor sets id, name and icon, other fields start null except the
 * two flags. It implements Serializable, so it can go through Java serialization.
 */
package com.fenritor.app.library.uc.user.model

import java.io.Serializable

class HomeManagements(id: Int?, name: String?, img: String?) :Serializable{
    //模块id
    public var moduleId: Int? = id;
    //模块名称
    public var moduleName:String? = name;
    //模块icon
    public var moduleIcon:String? = img;
    //模块类型
    public var moduleType: String? = null;
    //次数
    public var moduleNum: String? = null;
    //详情
    public var moduleUrlDetails: HomeMagUrlDetailsModel? = null;
    // 是否常用，默认为false
    public var oftenUse: Boolean? = false;
    //模块icon是否存在，默认存在为true
    public var moduleIconState: Boolean? = true;
}
