/*
 * Single-method callback that hands implementers a boxed Integer, which may be null.
 */
package com.garnerix.ykq.energy.model;

public interface IEnergyTaskOverDurationModel {

    void returnEnergyTaskOverDuration(Integer overDuration);
}
