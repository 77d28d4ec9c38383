// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): the JS worker of an app
package com.alibaba.ariver.engine.api;

public interface Worker {
    String getAppId();

    void setRenderReady();

    void destroy();
}
