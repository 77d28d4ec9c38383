/*
 * Implementers receive one CheckMeterResponse through a single void method, returning nothing.
 */
package com.garnerix.ykq.energy.model;

import com.garnerix.ykq.energy.bean.CheckMeterResponse;

public interface IReadingMeterModel {
    void readingMeter(CheckMeterResponse checkMeterResponse);
}
