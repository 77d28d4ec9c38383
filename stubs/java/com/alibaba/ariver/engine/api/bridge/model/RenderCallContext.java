// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): one message to a render.
package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.fastjson.JSONObject;

public class RenderCallContext {
    private String action;
    private JSONObject param;
    private Render target;

    public String getAction() {
        return action;
    }

    public JSONObject getParam() {
        return param;
    }

    public Render getTarget() {
        return target;
    }
}
