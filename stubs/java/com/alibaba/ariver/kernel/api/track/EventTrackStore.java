// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): the tracking state kept on a node.
package com.alibaba.ariver.kernel.api.track;

public class EventTrackStore {
    public boolean isShowLoading;
}
