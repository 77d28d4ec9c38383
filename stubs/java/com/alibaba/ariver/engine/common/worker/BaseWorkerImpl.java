// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): the base of the engines' workers; a host, so plain
package com.alibaba.ariver.engine.common.worker;

import android.os.Handler;
import com.alibaba.ariver.engine.api.Worker;
import com.alibaba.ariver.engine.api.bridge.SendToWorkerCallback;
import com.alibaba.fastjson.JSONObject;

public abstract class BaseWorkerImpl implements Worker {
    private boolean renderReady;

    private boolean workerReady;

    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void tryToInjectStartupParamsAndPushWorker() { }

    public void setRenderReady() {
        renderReady = true;
    }

    public void setWorkerReady() {
        workerReady = true;
    }

    public boolean isRenderReady() {
        return renderReady;
    }

    public boolean isWorkerReady() {
        return workerReady;
    }

    public void destroy() { }

    protected abstract String getLogTag();

    public abstract Handler getWorkerHandler();

    public abstract void postMessage(String message, SendToWorkerCallback callback);

    public abstract void sendJsonToWorker(JSONObject message, SendToWorkerCallback callback);

    public abstract void sendMessageToWorker(String applicationId, String messageId, String body, SendToWorkerCallback callback);
}
