/*
 * Declares one callback that receives a map of string keys to arbitrary object values.
 */
package com.alipay.mywebview.sdk.extension;

import java.util.Map;

/**
 * SDK主线程卡死的监听器
 */
public interface OnNoRespondingListener {
    public void onNoResponding(final Map<String, Object> infoMap);
}
