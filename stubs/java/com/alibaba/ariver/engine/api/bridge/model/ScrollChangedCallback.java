// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): told when a render scrolls.
package com.alibaba.ariver.engine.api.bridge.model;

public interface ScrollChangedCallback {
    void onScroll(int x, int y);
}
