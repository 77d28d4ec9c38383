/*
 * Stand-in for the Ariver mini-program engine of mPaaS (com.alibaba.ariver, not public): standard
 * JS-API answers; get() gives a new JSON object of the answer each time.
 */
package com.alibaba.ariver.engine.api.bridge.extension;

import com.alibaba.fastjson.JSONObject;

public class BridgeResponse {

    public static final BridgeResponse SUCCESS = new BridgeResponse(true);

    public static final BridgeResponse UNKNOWN_ERROR = new BridgeResponse(false);

    private final boolean success;

    private BridgeResponse(boolean success) {
        this.success = success;
    }

    public JSONObject get() {
        JSONObject json = new JSONObject();
        json.put("success", success);
        return json;
    }
}
