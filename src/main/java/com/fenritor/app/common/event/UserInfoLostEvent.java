package com.fenritor.app.common.event;

/**通知用户信息丢失*/
public class UserInfoLostEvent {
}
