/*
 * Stand-in for the Ariver mini-program engine of mPaaS (com.alibaba.ariver, not public): where a
 * JS-API sends its JSON answer.
 */
package com.alibaba.ariver.engine.api.bridge.extension;

import com.alibaba.fastjson.JSONObject;

public interface BridgeCallback {

    void sendJSONResponse(JSONObject response);
}
