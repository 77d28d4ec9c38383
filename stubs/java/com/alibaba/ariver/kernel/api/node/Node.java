// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): a node of the app/page tree.
package com.alibaba.ariver.kernel.api.node;

public interface Node {
    /** This node or the nearest ancestor of the given type. */
    <T> T bubbleFindNode(Class<T> type);
}
