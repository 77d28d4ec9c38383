package com.fenritor.app.common.event;

/**通知重新加载能耗配置数据*/
public class ReloadEnergyDataEvent {
}
