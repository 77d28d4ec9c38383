// Stand-in for the Mriver engine (com.mpaas.mriver.engine, not public): the web render engine of a Mriver app. The
// render engine is not part of this host.
package com.mpaas.mriver.engine;

import com.alibaba.ariver.engine.BaseEngineImpl;
import com.alibaba.ariver.kernel.api.node.Node;

public class MREngineImpl extends BaseEngineImpl {

    public MREngineImpl(String instanceId, Node node) {
        super(instanceId, node);
    }
}
