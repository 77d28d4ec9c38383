// Stand-in for the Ariver integration module of mPaaS (com.alibaba.ariver, not public): the default JS-API call
// interceptor, which intercepts nothing.
package com.alibaba.ariver.integration.proxy.impl;

import com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.api.node.Node;

public class DefaultBridgeInterceptProxyImpl {

    public boolean preDispatch(NativeCallContext context, BridgeResponseHelper responseHelper) {
        return false;
    }

    public boolean preInvoke(Node node, NativeCallContext context, ApiContext apiContext,
                             BridgeResponseHelper responseHelper) {
        return false;
    }

    public boolean postInvoke(Node node, NativeCallContext context, ApiContext apiContext,
                              BridgeResponseHelper responseHelper) {
        return false;
    }

    public boolean shouldInterceptPreInvoke(String apiName) {
        return false;
    }
}
