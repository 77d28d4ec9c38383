/*
 * Implementers receive one ReadingMeterRecordResponse through a single void method; nothing is
 * returned.
 */
package com.garnerix.ykq.energy.model;

import com.garnerix.ykq.energy.bean.ReadingMeterRecordResponse;

public interface IFindReadingRecordModel {
    void findReadingRecord(ReadingMeterRecordResponse recordResponse);
}
