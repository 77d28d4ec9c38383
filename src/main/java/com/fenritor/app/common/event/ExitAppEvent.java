package com.fenritor.app.common.event;

/**app 退出event*/
public class ExitAppEvent {
}
