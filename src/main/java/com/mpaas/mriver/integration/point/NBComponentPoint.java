/*
 * Extension point that receives a message sent to a NativeBase component: the action, the raw
 * param, the parsed component params, the component id, the bridge callback and the page. It
 * returns a boolean intercept result.
 */
package com.mpaas.mriver.integration.point;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * NativeBase组件监控扩展点
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface NBComponentPoint extends Extension {

    boolean interceptSendMessage(String action, String param, JSONObject compParam, String compId,
                                 BridgeCallback callback, Page page);

}
