/*
 * Stand-in for the Ariver mini-program engine of mPaaS (com.alibaba.ariver, not public): the
 * running mini-program app node.
 */
package com.alibaba.ariver.app.api;

import com.alibaba.ariver.engine.api.EngineProxy;

import com.alibaba.ariver.kernel.api.node.Node;

import com.alibaba.ariver.kernel.common.multiinstance.InstanceType;

import android.os.Bundle;

public interface App extends Node {

    String getAppId();

    Bundle getStartParams();

    Bundle getSceneParams();

    long getStartToken();

    boolean isTinyApp();

    boolean isDestroyed();

    void exit();

    InstanceType getInstanceType();

    Page getActivePage();

    <T> T getData(Class<T> type);

    <T> T getData(Class<T> type, boolean create);

    EngineProxy getEngineProxy();

    AppContext getAppContext();

    void addPageReadyListener(PageReadyListener listener);

    interface PageReadyListener {
        void onPageReady(Page page);
    }
}
