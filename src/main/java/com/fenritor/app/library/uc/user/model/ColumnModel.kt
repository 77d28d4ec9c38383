/*
 * Mutable holder for one column's name, id, icon, type and nested URL details; every field starts
 * null.
 */
package com.fenritor.app.library.uc.user.model

class ColumnModel {
    //栏目名称
    public var columnName: String? = null;

    //栏目id
    public var columnId: Int? = null;

    //栏目icon
    public var columnIcon: String? = null;

    //栏目类型
    public var columnType: String? = null;

    //详情
    public var columnUrlDetails: ColumnUrlDetailsModel? = null;
}
