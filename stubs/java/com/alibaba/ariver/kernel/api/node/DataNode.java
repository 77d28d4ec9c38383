// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): a node that holds data objects by type.
package com.alibaba.ariver.kernel.api.node;

public interface DataNode extends Node {
    <T> T getData(Class<T> type, boolean create);
}
