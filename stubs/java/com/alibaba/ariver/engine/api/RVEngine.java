// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): a running render engine and its node.
package com.alibaba.ariver.engine.api;

import com.alibaba.ariver.kernel.api.node.Node;

public interface RVEngine extends EngineProxy {
    Node getNode();
}
