// Stand-in for the mPaaS framework (com.alipay.mobile.framework.pipeline, not public): marks the spans in which
// the framework holds back its background tasks. Nothing is held back in this host.
package com.alipay.mobile.framework.pipeline;

public class TaskControlManager {
    private static final TaskControlManager INSTANCE = new TaskControlManager();

    public static TaskControlManager getInstance() {
        return INSTANCE;
    }

    public void start() {
    }

    public void end() {
    }
}
