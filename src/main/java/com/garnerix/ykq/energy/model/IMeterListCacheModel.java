/*
 * Implementers receive a list of ElectricityWaterMeterInfo through one void method, returning
 * nothing back.
 */
package com.garnerix.ykq.energy.model;

import com.exam.commonbiz.greendaodb.bean.ElectricityWaterMeterInfo;

import java.util.List;

//缓存抄表任务设备列表
public interface IMeterListCacheModel {
    void meterListCache(List<ElectricityWaterMeterInfo> ewList);
}
