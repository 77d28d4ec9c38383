package com.garnerix.ykq.house.event;

/**
 * 修改成功事件
 */
public class ChangeFunctionSuccessEvent {

}
