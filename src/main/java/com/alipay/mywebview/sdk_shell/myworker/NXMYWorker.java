/*
 * Acts as a mini-app worker whose handler runs on the main looper and whose bridge traffic is
 * handled by a per-instance MYWorkerControllerProvider. Each instance pushes itself onto a static
 * stack when constructed and removes itself on destroy. getTopNXWorker therefore returns the most
 * recently created worker that is still alive. setRenderReady passes readiness to the controller
 * provider and marks the worker ready. postMessage stamps a message id and forwards to
 * sendMessageToWorker.
 */
package com.alipay.mywebview.sdk_shell.myworker;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.SendToWorkerCallback;
import com.alibaba.ariver.engine.common.worker.BaseWorkerImpl;
import com.alibaba.ariver.kernel.api.track.EventTracker;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.mpaas.mriver.nebula.api.webview.APWebView;

import java.util.Stack;
import java.util.concurrent.CountDownLatch;

public class NXMYWorker extends BaseWorkerImpl {
    private static final String TAG = "NXMYWorker";

    /**
     * Static and shared by all workers; insertion order follows construction order.
     */
    private static final Stack<NXMYWorker> sWorkerStack = new Stack<>();

    private Handler mHandler;
    private App mApp;
    private CountDownLatch mInitLock;
    private MYWorkerControllerProvider mWorkerControllerProvider;

    public NXMYWorker(App app, String url, APWebView webView, CountDownLatch initLock) {
        super();
        mInitLock = initLock;
        mApp = app;
        mHandler = new Handler(Looper.getMainLooper());
        mWorkerControllerProvider = new MYWorkerControllerProvider(app);
        sWorkerStack.push(this);
    }

    @Override
    public void tryToInjectStartupParamsAndPushWorker() {
    }

    @Override
    public void setRenderReady() {
        super.setRenderReady();
        mWorkerControllerProvider.setRenderReady();
        // The provider is notified first, so sync API waits are shortened before the worker is
        // marked ready.
        setWorkerReady();
    }

    @Override
    public void destroy() {
        // Removes this instance from any position, so destroying an older worker leaves the newest
        // one on top.
        sWorkerStack.remove(this);
        super.destroy();
    }

    @Override
    public void postMessage(final String message, final SendToWorkerCallback callback) {
        // The id is the current time in milliseconds, so two posts within one millisecond share an
        // id.
        String messageId = "" + System.currentTimeMillis();
        sendMessageToWorker(getAppId(), messageId, message, callback);
    }

    @Override
    public void sendJsonToWorker(JSONObject message, SendToWorkerCallback callback) {
        RVLogger.w(TAG, "sendJsonToWorker but app not CRVApp!");
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    public void sendMessageToWorker(String applicationId, String messageId, String body, SendToWorkerCallback callback) {
    }

    @Override
    public Handler getWorkerHandler() {
        return mHandler;
    }

    public App getApp() {
        return mApp;
    }

    public static NXMYWorker getTopNXWorker() {
        // Returns null when no worker is alive.
        if (sWorkerStack.size() == 0) {
            return null;
        }
        return sWorkerStack.peek();
    }

    public MYWorkerControllerProvider getWorkerControllerProvider() {
        return mWorkerControllerProvider;
    }

    public void trackStub(String eventId) {
        // The event id gets a prefix, for example "init" becomes "MYWeb_MYWorker_init"; tracking
        // is skipped without an app, and failures are logged instead of thrown.
        String trackName = "MYWeb_MYWorker_" + eventId;
        if (mApp != null) {
            try {
                RVProxy.get(EventTracker.class).stub(mApp, trackName);
            } catch (Throwable e) {
                RVLogger.e(getLogTag(), "trackStub got exception for " + trackName, e);
            }
        }
    }
}
