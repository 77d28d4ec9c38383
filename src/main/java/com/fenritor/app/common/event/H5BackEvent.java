package com.fenritor.app.common.event;

/**h5 返回事件*/
public class H5BackEvent {
}
