/*
 * Pluggable half-screen navigation service, looked up through RVProxy as a Proxiable;
 * HalfScreenNavUtils forwards each of its calls here and falls back to a no-op or a default value
 * when no implementation is registered.
 */
package com.mpaas.mriver.integration.api;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 半屏导航相关接口
 *
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface HalfScreenNavProxy extends Proxiable {

    /**
     * 打开半屏小程序
     *
     * @param source      调用来源
     * @param appId       小程序id
     * @param startParams 小程序启动参数
     * @param sceneParams 场景参数
     */
    void startHalfScreenApp(String source, String appId, Bundle startParams, Bundle sceneParams);

    /**
     * Entry point for the JS bridge; when no implementation exists, HalfScreenNavUtils answers
     * UNKNOWN_ERROR in its place.
     */
    BridgeResponse startHalfScreenApp4JS(String source, JSONObject invokeParams, ApiContext apiContext, Page page,
                                         App app);


    /**
     * Vertical offset of the half-screen layer for the given page; callers going through
     * HalfScreenNavUtils get 0 when no implementation is registered.
     */
    int getHalfScreenOffsetY(App app, Page page);
}
