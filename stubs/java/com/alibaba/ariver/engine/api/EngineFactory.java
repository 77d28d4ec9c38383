// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): the contract that picks and makes render
// engines.
package com.alibaba.ariver.engine.api;

import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.Proxiable;

public interface EngineFactory extends Proxiable {
    String getEngineType(String type);

    RVEngine createEngine(String engineType, Node node, String startToken);
}
