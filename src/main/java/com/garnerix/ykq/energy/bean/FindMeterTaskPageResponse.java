/*
 * Holds one page of reading tasks from findMeterTaskPage, plus the overall totalCount.
 */
package com.garnerix.ykq.energy.bean;

import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;

import java.util.List;

public class FindMeterTaskPageResponse {
    public Integer totalCount;
    public List<CheckMeterInfo>  result;
}
