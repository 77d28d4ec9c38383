/*
 * Serves web requests from a mini-app worker's web view: kylinBridge URLs become native JS API
 * calls, and other URLs are looked up in the app's packaged resources. A bridge call's JSON
 * payload names an action, which is checked against a lazily built, process-wide allow-list.
 * Allowed actions go through handleMsgFromJs to the active page's bridge, while the requesting
 * thread blocks until the result arrives or a timeout passes. It then gets back a script that
 * calls the named callback. Calling setRenderReady shortens that wait, and console messages are
 * only logged.
 */
package com.alipay.mywebview.sdk_shell.myworker;

import android.net.Uri;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.EngineRouter;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.engine.api.extensions.resources.model.ResourceLoadContext;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.engine.api.resources.ResourceLoadPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mywebview.adapter.H5Environment;
import com.alipay.mywebview.adapter.H5LogData;
import com.alipay.mywebview.adapter.H5Utils;
import com.mpaas.mriver.engine.android.H5EventDispatchHandler;
import com.mpaas.mriver.engine.android.H5ServiceWorkerHook4Bridge;
import com.mpaas.mriver.engine.android.WorkerApiConfig;
import com.mpaas.mriver.integration.page.MRPageData;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Set;

public class MYWorkerControllerProvider {
    private static final String TAG = "MYWorkerControllerProvider";
    /**
     * worker 的第一条console消息应为该值
     */
    private static final String ALIPAY_JS_BRIDGE_READY = "AlipayJSBridgeReady";
    private static final String VIEW_ID = "viewId";
    private static final String KYLIN_BRIDGE = "https://alipay.kylinBridge";
    /**
     * Set to 8000 before render readiness and 2000 after; the same value also bounds the blocking
     * wait in shouldInterceptRequest4Worker.
     */
    private final int RETRY_DELAY_MS = 100;
    private final App mApp;
    /**
     * Static, so one allow-list is built on first use and shared by every provider instance in the
     * process.
     */
    private static Set<String> mSyncJsapiSet = null;
    private static List<String> mAsyncJsapiList = null;
    private EngineRouter mEngineRouter;
    private Handler mUiHandler;
    /**
     * Cleared after the first bridge request, so MRPageData.swFirstJsApiCallTime is stamped once
     * per provider.
     */
    private boolean mIsFirstJsApi = true;  // 是否为首次JsApi调用
    private boolean mIsFirstMessage = true;
    private boolean mIsRenderReady = false;  // 渲染就绪后同步接口的等待时间缩短

    public MYWorkerControllerProvider(App app) {
        mApp = app;
    }

    /**
     * Builds the set once under the class lock: it starts from the default set, adds every entry
     * of the config's "added" array, then removes every entry of "black_list". Because removal
     * runs last, an API listed in both arrays ends up excluded. An empty set answers false for any
     * action.
     */
    public static synchronized boolean hasSyncApiPermission(String action) {
        if (mSyncJsapiSet == null) {
            mSyncJsapiSet = WorkerApiConfig.getDefaultSyncJsApiSet();
            JSONObject configObj = H5Utils.parseObject(H5Environment.getConfigWithProcessCache("h5_swSyncJsApiConfig"));
            JSONArray addList = H5Utils.getJSONArray(configObj, "added", null);
            if(addList != null) {
                int addListSize = addList.size();
                for (int i = 0; i < addListSize; i++) {
                    String addApi = addList.getString(i);
                    mSyncJsapiSet.add(addApi);
                }
            }

            JSONArray delList = H5Utils.getJSONArray(configObj, "black_list", null);
            if(delList != null) {
                int delListSize = delList.size();
                for (int i = 0; i < delListSize; i++) {
                    String delApi = delList.getString(i);
                    mSyncJsapiSet.remove(delApi);
                }
            }
        }

        if (mSyncJsapiSet != null && !mSyncJsapiSet.isEmpty()) {
            return mSyncJsapiSet.contains(action);
        }
        return false;
    }

    /**
     * 在这个方法中加入对于jsapi路由
     */
    public WebResourceResponse shouldInterceptRequest4Worker(String webUrl) {
        if (mApp == null) {
            RVLogger.e(TAG, "shouldIntercept but app is null!");
            return null;
        }
        try {
            Uri uri = Uri.parse(webUrl);
            String uriPath = uri.toString();
            RVLogger.d(TAG, uriPath);
            // Only scheme plus host is compared, case-insensitively, so any path or query on the
            // kylinBridge host counts as a bridge call.
            if (KYLIN_BRIDGE.equalsIgnoreCase(uri.getScheme() + "://" + uri.getHost())) {
                if (mIsFirstJsApi) {
                    mIsFirstJsApi = false;
                    MRPageData.swFirstJsApiCallTime = System.currentTimeMillis();
                }

                String data = uri.getQueryParameter("data");
                RVLogger.d(TAG, "InterceptRequest data " + data);

                // Payload fields read below: action, applicationId, callback and a nested data
                // object whose method may be "tinyDebugConsole".
                JSONObject dataObj = H5Utils.parseObject(data);

                if (dataObj == null || dataObj.isEmpty()) {
                    return null;
                }

                final String action = H5Utils.getString(dataObj, "action");
                final String applicationId = H5Utils.getString(dataObj, "applicationId");
                final String callMethod = H5Utils.getString(dataObj, "callback");
                JSONObject subObj = JSONUtils.getJSONObject(dataObj, "data", null);
                String method = JSONUtils.getString(subObj, "method", null);

                // A call without a callback is accepted only for the tinyDebugConsole method;
                // anything else without a callback yields no response.
                if(TextUtils.isEmpty(callMethod) && (TextUtils.isEmpty(method) || !"tinyDebugConsole".equals(method))) {
                    RVLogger.e(TAG, "caution!!! shouldn't be here!!!!");
                    return null;
                }

                boolean hasPermission = hasSyncApiPermission(action);
                RVLogger.d(TAG, "sync hasPermission " + hasPermission);
                if (hasPermission) {
                    // The wait allowed for a sync API result is 8000 ms, dropping to 2000 ms once
                    // render is ready. The value divided by 100 goes to handleMsgFromJs, giving 80
                    // or 20.
                    int timeout = 8000;
                    if (mIsRenderReady) {
                        timeout = 2000;
                    }
                    final int finalTimeout = timeout;

                    final ConditionVariable cvLock = new ConditionVariable();
                    final StringBuilder sb = new StringBuilder();
                    // The reply is built as callback(result). For example, callback "cb1" and
                    // result {"a":1} give cb1({"a":1}); if no result arrives in time, the reply is
                    // cb1().
                    sb.append(callMethod).append("(");
                    handleMsgFromJs(action, dataObj, new H5ServiceWorkerHook4Bridge() {
                        private String action_ = new String(action.getBytes("utf-8"));
                        private long time = System.currentTimeMillis();

                        @Override
                        public void onReceiveJsapiResult(JSONObject result) {
                            try {
                                long cost = System.currentTimeMillis() - time;
                                RVLogger.d(TAG, "tinyAppTimeCostLog:" + action + " onReceiveJsapiResult" + " cost " +  cost);
                                // A result that arrives after the wait has already ended is still
                                // recorded as a timeout tech log.
                                if (cost > finalTimeout) {
                                    H5LogUtil.logNebulaTech(H5LogData.seedId("myworker_sync_timeout").param1().add(action, null).add("myweb", "myworker"));
                                }
                                if (result != null) {
                                    String sendMsg = result.toJSONString();
                                    RVLogger.d(TAG, "sync onReceiveJsapiResult action " + action_ + " sendMsg " + sendMsg);
                                    synchronized (sb) {
                                        sb.append(sendMsg);
                                    }
                                }
                            } catch (Exception e) {
                                RVLogger.e(TAG, "sync failed to get byte array", e);
                            } finally {
                                // Opening in finally releases the blocked request thread even when
                                // the result is null or serializing it throws.
                                cvLock.open();
                            }
                        }
                    }, applicationId, finalTimeout / 100);

                    // 阻塞等待结果返回
                    cvLock.block(finalTimeout);

                    String reply;
                    // Locking on the builder keeps the closing parenthesis from interleaving with
                    // an append made by the callback on the dispatch thread.
                    synchronized (sb) {
                        sb.append(")");
                        reply = sb.toString();
                    }
                    WebResourceResponse res = new WebResourceResponse("application/javascript", "UTF-8",
                            new ByteArrayInputStream(reply.getBytes("utf-8")));
                    return res;
                }

                // Actions outside the sync allow-list are not dispatched at all; the callback is
                // called at once with an error string.
                WebResourceResponse res = new WebResourceResponse("application/javascript", "UTF-8",
                        new ByteArrayInputStream((callMethod + "('not in H5_SWSYNCAPILIST')").getBytes("utf-8")));
                return res;
            }

            // Blob URLs are left to the web view itself.
            if (TextUtils.isEmpty(uriPath) || uriPath.startsWith("blob")) {
                return null;
            }
            RVLogger.d(TAG, "worker load url begin:" + uriPath);
            ResourceLoadPoint resourceLoadPoint = ExtensionPoint.as(ResourceLoadPoint.class).node(mApp).create();
            // Fallback is disabled, so only content from the app's package is served; a null
            // resource makes the method return null and the URL loads from the network.
            Resource resource = resourceLoadPoint.load(ResourceLoadContext.newBuilder()
                    .canUseFallback(false).originUrl(webUrl).build());
            if (resource != null) {
                RVLogger.d(TAG, "shouldInterceptRequest got:" + resource);
                WebResourceResponse webResourceResponse = new WebResourceResponse(
                        resource.getMimeType(),
                        resource.getEncoding(),
                        resource.getStream()
                );
                RVLogger.d(TAG, "work load url from pkg " + uriPath);
                return webResourceResponse;
            } else {
                RVLogger.d(TAG, "worker load url form online:" + uri);
            }
        } catch (Throwable e) {
            RVLogger.e(TAG, "catch exception ", e);
        }
        return null;
    }

    /**
     * Reports an error if the worker's first non-empty console message is not the bridge-ready
     * marker.
     */
    private void workerErrorLogMonitor(String msg) {
        if (mIsFirstMessage) {
            mIsFirstMessage = false;
            if (!ALIPAY_JS_BRIDGE_READY.equals(msg)) {
                RVLogger.e(TAG, "first consoleMsg wrong: " + msg);
            }
        }
    }

    /**
     * 记录WORK中的console信息，不做拦截
     * @param msg console信息
     */
    public boolean handleMsgFromConsole(String msg) {
        // Empty messages return before the first-message check, so they do not consume it.
        if (TextUtils.isEmpty(msg)) {
            return false;
        }
        workerErrorLogMonitor(msg);
        RVLogger.d(TAG, "handleMsgFromConsole msg = " + msg);
        return false;
    }

    public void setRenderReady() {
        mIsRenderReady = true;
    }

    /**
     * When no page is active yet, the call is queued on a page-ready listener and runs once a page
     * becomes ready. syncApiRetryLimit is not read on either path.
     */
    private void handleMsgFromJs(final String action, final JSONObject msg, final H5ServiceWorkerHook4Bridge hook, final String applicationId, final int syncApiRetryLimit) {
        Page page = mApp.getActivePage();
        if (page == null) {
            RVLogger.d(TAG, "handleMsgFromJs but page == null! add to pageReady listener.");
            mApp.addPageReadyListener(new App.PageReadyListener() {
                @Override
                public void onPageReady(Page page) {
                    handleMsgFromJsWhenPageReady(page, action, msg, hook);
                }
            });
        } else {
            handleMsgFromJsWhenPageReady(page, action, msg, hook);
        }
    }

    /**
     * Actions in the default async list run on the shared async dispatch handler; every other
     * action runs on a main-looper handler that is created lazily and cached per instance.
     */
    private Handler getHandler(String action) {
        if (mAsyncJsapiList == null) {
            mAsyncJsapiList = WorkerApiConfig.getDefaultAsyncJsApiList();
        }
        if (mAsyncJsapiList != null && mAsyncJsapiList.contains(action)) {
            return H5EventDispatchHandler.getAsyncHandler();
        }
        if (mUiHandler == null) {
            mUiHandler = new Handler(Looper.getMainLooper());
        }
        return mUiHandler;
    }

    private void handleMsgFromJsWhenPageReady(final Page page, final String action, final JSONObject msg, final H5ServiceWorkerHook4Bridge hook) {
        getHandler(action).post(new Runnable() {
            @Override
            public void run() {
                // The post can run after the app is torn down, so dispatch is skipped for a
                // destroyed app and the hook is never called.
                if(mApp.isDestroyed()){
                    return;
                }

                // The nested data object is the one passed as the API params, and its viewId picks
                // the render target.
                JSONObject data = JSONUtils.getJSONObject(msg, "data", null);
                String viewId = JSONUtils.getString(data, VIEW_ID, null);

                NativeCallContext.Builder contextBuilder = new NativeCallContext.Builder()
                        .name(action)
                        .params(data)
                        .node(page)
                        .id("worker_"+NativeCallContext.generateUniqueId())
                        .render(getEngineRouter().getRenderById(viewId))
                        .source("fromWorker");
                final NativeCallContext context = contextBuilder.build();

                // The bridge response goes straight to the hook; for sync calls this is what opens
                // the waiting request's condition variable.
                mApp.getEngineProxy().getBridge().sendToNative(context, new SendToNativeCallback() {
                    @Override
                    public void onCallback(JSONObject response, boolean retry) {
                        if (hook != null) {
                            hook.onReceiveJsapiResult(response);
                        }
                    }
                });
            }
        });
    }

    /**
     * Cached on first success; stays null and is retried on later calls while the app has no
     * engine proxy.
     */
    private EngineRouter getEngineRouter() {
        if (mEngineRouter == null && mApp != null && mApp.getEngineProxy() != null) {
            mEngineRouter = mApp.getEngineProxy().getEngineRouter();
        }
        return mEngineRouter;
    }
}
