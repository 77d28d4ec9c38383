// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): the answer of a message sent to a render.
package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.fastjson.JSONObject;

public interface SendToRenderCallback {
    void onCallBack(JSONObject data);
}
