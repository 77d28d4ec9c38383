/*
 * Implementers receive a CheckMeterInfo list plus the boolean isUpdateTaskList through one void
 * method.
 */
package com.garnerix.ykq.energy.model;

import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;

import java.util.List;

//缓存抄表任务列表
public interface IMeterTaskCacheModel {
    void meterTaskCache(List<CheckMeterInfo> list, boolean isUpdateTaskList);
}
