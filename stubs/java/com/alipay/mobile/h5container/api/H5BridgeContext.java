/*
 * Stand-in for the mPaaS Nebula H5 container (com.alipay.mobile.h5container, not public): where a
 * plugin sends the JSON result of a JS-API call.
 */
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public interface H5BridgeContext {

    boolean sendBridgeResult(JSONObject result);

    default void sendToWeb(String action, JSONObject data, H5CallBack callback) {
    }
}
