// Stand-in for the Mriver Cube engine (com.mpaas.mriver.engine.cube, not public): the Cube render engine of a Mriver
// app. The render engine is not part of this host.
package com.mpaas.mriver.engine.cube;

import com.alibaba.ariver.engine.BaseEngineImpl;
import com.alibaba.ariver.kernel.api.node.Node;

public class CubeEngineProxy extends BaseEngineImpl {

    public CubeEngineProxy(String instanceId, Node node) {
        super(instanceId, node);
    }
}
