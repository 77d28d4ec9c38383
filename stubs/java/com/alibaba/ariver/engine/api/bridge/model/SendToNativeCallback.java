// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): the answer of a native call
package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.fastjson.JSONObject;

public interface SendToNativeCallback {
    void onCallback(JSONObject response, boolean retry);
}
