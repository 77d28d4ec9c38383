/*
 * One floor: the constructor sets name and module list, while floorId starts null until assigned.
 */
package com.fenritor.app.library.uc.user.model

class HomeFloorModel(fName: String?, mManagements: List<HomeManagements>?) {
    //楼层
    public var floorName:String? = fName;
    //楼层id
    public var floorId: Int? = null;
    //下面应用模块
    public var moduleManagementApp:List<HomeManagements>? = mManagements;
}
