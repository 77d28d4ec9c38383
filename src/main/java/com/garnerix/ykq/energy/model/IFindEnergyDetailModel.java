/*
 * Implementers receive one EnergyDetailInfo through a single void method, returning nothing.
 */
package com.garnerix.ykq.energy.model;

import com.garnerix.ykq.energy.bean.EnergyDetailInfo;

//获取能耗详情
public interface IFindEnergyDetailModel {
    void findEnergyDetail(EnergyDetailInfo energyDetailInfo);
}
