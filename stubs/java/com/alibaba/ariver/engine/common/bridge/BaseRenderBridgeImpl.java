// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): the base of render bridges.
package com.alibaba.ariver.engine.common.bridge;

import com.alibaba.ariver.engine.api.bridge.RenderBridge;
import com.alibaba.ariver.engine.api.bridge.model.RenderCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.ariver.kernel.api.node.Node;

public abstract class BaseRenderBridgeImpl implements RenderBridge {

    protected final Node mNode;

    public BaseRenderBridgeImpl(Node node) {
        mNode = node;
    }

    public abstract void executeSendToRender(RenderCallContext callContext, SendToRenderCallback callback);
}
