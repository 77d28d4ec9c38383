/*
 * Holds one page of past readings from findReadingRecord, plus the overall totalCount.
 */
package com.garnerix.ykq.energy.bean;

import java.util.List;

public class ReadingMeterRecordResponse {
    public Integer totalCount;
    public List<ReadingMeterRecordInfo>  result;
}
