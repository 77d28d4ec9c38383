// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): told when an exit was handled.
package com.alibaba.ariver.engine.api.bridge.model;

public interface ExitCallback {
    void afterProcess(boolean intercepted);
}
