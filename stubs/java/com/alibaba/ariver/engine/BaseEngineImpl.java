// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): the base of render engines. The engine
// itself is not part of this host: it has no bridge and no router.
package com.alibaba.ariver.engine;

import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.bridge.EngineRouter;
import com.alibaba.ariver.engine.api.bridge.NativeBridge;
import com.alibaba.ariver.kernel.api.node.Node;

public abstract class BaseEngineImpl implements RVEngine {

    protected final String mInstanceId;

    protected final Node mNode;

    public BaseEngineImpl(String instanceId, Node node) {
        mInstanceId = instanceId;
        mNode = node;
    }

    @Override
    public Node getNode() {
        return mNode;
    }

    @Override
    public NativeBridge getBridge() {
        return null;
    }

    @Override
    public EngineRouter getEngineRouter() {
        return null;
    }
}
