/*
 * Holds one page of meters from meterListCachePage; its paging numbers are primitive ints, so they
 * cannot be null.
 */
package com.garnerix.ykq.energy.bean;

import com.exam.commonbiz.greendaodb.bean.ElectricityWaterMeterInfo;

import java.util.List;

public class MeterListCachePageResponse {
    public int current;
    public List<ElectricityWaterMeterInfo> records;
    public int size;
    public int total;
}
