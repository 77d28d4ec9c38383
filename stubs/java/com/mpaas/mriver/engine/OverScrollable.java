// Stand-in for the Mriver engine (com.mpaas.mriver.engine, not public): a render that reports over-scrolls.
package com.mpaas.mriver.engine;

public interface OverScrollable {
    void setOverScrollListener(MROverScrollListener overScrollListener);
}
