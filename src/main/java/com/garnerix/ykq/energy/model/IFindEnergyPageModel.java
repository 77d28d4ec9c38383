/*
 * Implementers receive one FindEnergyPageResponse through a single void method; nothing is
 * returned.
 */
package com.garnerix.ykq.energy.model;

import com.garnerix.ykq.energy.bean.FindEnergyPageResponse;

public interface IFindEnergyPageModel {
    void findEnergyPage(FindEnergyPageResponse response);
}
