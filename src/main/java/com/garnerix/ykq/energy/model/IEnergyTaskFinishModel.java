/*
 * Callback contract: implementers receive a TaskListCachePageResponse through
 * returnEnergyTaskFinishData.
 */
package com.garnerix.ykq.energy.model;

import com.garnerix.ykq.energy.bean.TaskListCachePageResponse;

public interface IEnergyTaskFinishModel {

    void returnEnergyTaskFinishData(TaskListCachePageResponse response);
}
