// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): told when a back press was handled.
package com.alibaba.ariver.engine.api.bridge.model;

public interface GoBackCallback {
    void afterProcess(boolean intercepted);
}
