/*
 * Exit handling for Cube renders. It turns off two steps of the common exit flow, collecting
 * destroy-time JS APIs and checking for DSL errors, and gives empty bodies to the two hooks those
 * steps are tied to.
 */
package com.mpaas.mriver.engine.cube.view;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.ExitCallback;
import com.alibaba.ariver.engine.api.common.CommonExitPerform;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public class CubeExitPerform extends CommonExitPerform {
    public CubeExitPerform(Render render) {
        super(render);
    }

    @Override
    protected boolean needCollectDestroyJsApi() {
        return false;
    }

    @Override
    protected boolean needCheckDslError() {
        return false;
    }

    @Override
    protected void handleCollectedApi(String result, JSONObject msg) {

    }

    @Override
    protected void checkDslErrorAndExit(ExitCallback callback) {

    }
}
