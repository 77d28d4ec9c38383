/*
 * Wraps a read-only list of MapPoint values fixed at construction.
 */
package com.fenritor.app.library.uc.user.model

class HelpModel(MapPointList: List<MapPoint>)
{
    //一键求救点
    public val MapPointList: List<MapPoint> = MapPointList;

}
