/*
 * Declares one callback that receives an integer key paired with a string value.
 */
package com.alipay.mywebview.sdk.extension;

/**
 * 接受SDK运行状态的事件
 */
public interface OnTraceEventListener {
    public void onTraceEvent(final int key, final String value);
}
