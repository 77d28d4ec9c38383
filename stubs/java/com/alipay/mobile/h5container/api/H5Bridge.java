/*
 * Stand-in for the mPaaS Nebula H5 container (com.alipay.mobile.h5container, not public): the
 * bridge between a page and native code, without a web view. sendToNative gives a JS-API call to
 * the registered plugin that takes its action and hands back the JSON result the plugin sends
 * (null when no plugin handles it or none is sent); sendDataWarpToWeb keeps what native code
 * sends to the page in lastSentAction / lastSentData.
 */
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.service.H5Service;
import com.mpaas.framework.adapter.api.MPFramework;

public class H5Bridge {

    public volatile String lastSentAction;
    public volatile JSONObject lastSentData;

    public void sendDataWarpToWeb(String action, JSONObject data, H5CallBack callback) {
        lastSentAction = action;
        lastSentData = data;
    }

    public JSONObject sendToNative(H5Event event) {
        H5Service service = MPFramework.getExternalService(H5Service.class.getName());
        final JSONObject[] result = new JSONObject[1];
        H5BridgeContext context = new H5BridgeContext() {
            @Override
            public boolean sendBridgeResult(JSONObject json) {
                result[0] = json;
                return true;
            }
        };
        for (H5SimplePlugin plugin : service.pluginsFor(event.getAction())) {
            if (plugin.handleEvent(event, context)) {
                break;
            }
        }
        return result[0];
    }

    public void sendToWeb(String action, JSONObject data, H5CallBack callback) {
        sendDataWarpToWeb(action, data, callback);
    }
}
