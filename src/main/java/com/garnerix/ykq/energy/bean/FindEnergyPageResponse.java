/*
 * Holds one page of meters from findEnergyPage, with totalCount giving the full number across all
 * pages.
 */
package com.garnerix.ykq.energy.bean;

import com.exam.commonbiz.greendaodb.bean.ElectricityWaterMeterInfo;

import java.util.List;

public class FindEnergyPageResponse {
    public List<ElectricityWaterMeterInfo> result;
    public Integer totalCount;
}
