/*
 * Holds one page of tasks from the two cache-page endpoints; total starts at 0 when the object is
 * constructed.
 */
package com.garnerix.ykq.energy.bean;

import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;

import java.util.List;

public class TaskListCachePageResponse {
    public Integer current;
    public List<CheckMeterInfo> records;
    public Integer size;
    public Integer total = 0;
}
