/*
 * Implementers receive one CheckMeterInfo through a single void method, returning nothing.
 */
package com.garnerix.ykq.energy.model;

import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;

//获取抄表任务详情
public interface IFindTaskDetailModel {
    void findTaskDetail(CheckMeterInfo checkMeterInfo);
}
