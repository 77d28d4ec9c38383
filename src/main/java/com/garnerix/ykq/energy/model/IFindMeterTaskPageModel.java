/*
 * Implementers receive one FindMeterTaskPageResponse through a single void method, returning
 * nothing.
 */
package com.garnerix.ykq.energy.model;

import com.garnerix.ykq.energy.bean.FindMeterTaskPageResponse;

//分页获取抄表任务
public interface IFindMeterTaskPageModel {
    void findMeterTaskPage(FindMeterTaskPageResponse response);
}
