// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): exit handling of a render.
package com.alibaba.ariver.engine.api.common;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.ExitCallback;
import com.alibaba.fastjson.JSONObject;

public abstract class CommonExitPerform {

    protected final Render render;

    public CommonExitPerform(Render render) {
        this.render = render;
    }

    protected abstract boolean needCollectDestroyJsApi();

    protected abstract boolean needCheckDslError();

    protected abstract void handleCollectedApi(String apiName, JSONObject message);

    protected abstract void checkDslErrorAndExit(ExitCallback callback);
}
