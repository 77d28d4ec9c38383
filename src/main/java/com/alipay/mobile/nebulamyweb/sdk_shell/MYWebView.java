/*
 * Adapts an SDK WebView, created in the constructor as the inner subclass WebViewEx, to the
 * container's APWebView interface. Most calls are forwarded straight to that view, and clients,
 * settings, hit results, message ports and history lists are wrapped in MY* adapter objects.
 * Static fields are shared by all instances: a warmed-up instance for multi-process mode, a flag
 * for the first construction, and the render process last handled as unresponsive. Creation, loads
 * and destruction are reported to WebViewManager as "create", "load" and "destroy". The bound
 * H5Page reaches the view through setPage and reaches the client through setWebViewClient or a
 * later setPage.
 */
package com.alipay.mobile.nebulamyweb.sdk_shell;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5Plugin;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.view.IH5EmbedViewJSCallback;
import com.alipay.mobile.nebula.webview.APDownloadListener;
import com.alipay.mobile.nebula.webview.APHitTestResult;
import com.alipay.mobile.nebula.webview.APWebBackForwardList;
import com.alipay.mobile.nebula.webview.APWebChromeClient;
import com.alipay.mobile.nebula.webview.APWebMessage;
import com.alipay.mobile.nebula.webview.APWebMessagePort;
import com.alipay.mobile.nebula.webview.APWebSettings;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebula.webview.APWebViewClient;
import com.alipay.mobile.nebula.webview.APWebViewListener;
import com.alipay.mobile.nebula.webview.APWebViewPerformance;
import com.alipay.mobile.nebula.webview.H5ScrollChangedCallback;
import com.alipay.mobile.nebula.webview.WebViewType;
import com.alipay.mobile.nebulacore.Nebula;
import com.alipay.mobile.nebulamyweb.adapter.APWebViewAdapter;
import com.alipay.mobile.nebulamyweb.myweb.MYWebStatesHandler;
import com.alipay.mobile.nebulamyweb.sdk_shell.multiprocess.WebViewManager;
import com.alipay.mobile.nebulamyweb.sdk_shell.util.MYWebConfigUtil;
import com.alipay.mobile.nebulamyweb.sdk_shell.util.MYWebCoreUtils;
import com.alipay.mobile.nebulamyweb.util.H5ConfigUtil;
import com.alipay.mobile.nebulax.common.utils.ExecutorUtils;
import com.alipay.mywebview.sdk.WebBackForwardList;
import com.alipay.mywebview.sdk.WebMessage;
import com.alipay.mywebview.sdk.WebMessagePort;
import com.alipay.mywebview.sdk.WebView;
import com.alipay.mywebview.sdk.WebViewConfig;
import com.alipay.mywebview.sdk.WebViewRenderProcess;
import com.alipay.mywebview.sdk.WebViewRenderProcessClient;
import com.alipay.mywebview.sdk.setup.SdkVersionConstants;

import java.util.Map;

public class MYWebView implements APWebView, APWebViewPerformance {
    private static final String INIT_MYWORKER_JS_POST = "\");var firstMsgFromWorker = true;\nconsole.log(\"AlipayJSBridgeReady\");\nconsole.log(\"MYWorker created \" + !!window.mywebmyworker);\nvar renderReadyMsg = {action: \"renderReady\", viewId: window.APVIEWID};\nmywebmyworker.port.postMessage(renderReadyMsg);\nAlipayJSBridge.startupParams.hasNativeCanvas=false;\nmywebmyworker.port.onmessage = function (event) {\n        var msg = event.data;\n        if (msg.handlerName === 'postMessage') {\n          if (msg.data.viewId != undefined && msg.data.viewId != window.APVIEWID) {\n            console.log(\"MYWorker session not match\", msg.data.viewId, window.APVIEWID, JSON.stringify(msg));\n            return;\n          }\n          if (firstMsgFromWorker) {\n            console.log(\"FirstMsgFromWorker\");            firstMsgFromWorker = false;\n          }\n          var clientId = 'native_' + Date.now();\n          var resp = {\n            clientId: clientId,\n            param:  msg,\n            func: 'message',\n            keepCallback: false\n          };\n\n          resp.func && AlipayJSBridge.trigger(resp.func, resp.param, resp.clientId)\n        } else {\n          mywebmyworker.port.callNative(\"MYWorker-h5container.message: \" + msg);\n        }\n};";
    private static final String INIT_MYWORKER_JS_PRE = "window.mywebmyworker = new MYWorker(\"myworkerjs.js\", \"MYWorker";
    private static final String TAG = "MYWebView";
    /**
     * The SDK view that almost every method delegates to. It is assigned once in the constructor
     * and is the object getView returns.
     */
    private WebView mWebView;
    /**
     * The context given to the constructor, or the one passed to reBindContext. setWebViewClient
     * and reBindContext test its runtime type.
     */
    private Context mContext;
    /**
     * Adapter built by setWebViewClient. It stays null until then, which is why getWebViewClient
     * and setPage check it.
     */
    private MYWebViewClient mWebViewClient;
    private MYWebChromeClient mWebChromeClient;
    /**
     * Receives over-scroll and detach events from WebViewEx; null means those events are not
     * forwarded.
     */
    private APWebViewListener mAPWebViewListener;
    private MYWebSettings mWebSettings;
    /**
     * Package-private. Once disableCanGoBack sets it, canGoBack reports false whatever the history
     * holds; nothing in this class resets it.
     */
    boolean mDisableCanGoBack = false;
    /**
     * When set, WebViewEx sends scroll deltas here instead of calling the superclass
     * onScrollChanged.
     */
    private H5ScrollChangedCallback mScrollChangedCallback;
    /**
     * When false, WebViewEx.coreOverScrollBy returns at once, so the over-scroll listener is not
     * called.
     */
    private boolean mScrollable = true;
    /**
     * Page bound by setPage. reload binds it again, and setWebViewClient passes it to each new
     * client adapter.
     */
    private H5Page mNebulaXPage;
    /**
     * True until the first constructor runs. Each constructor copies it into mIsFirstCreateWebView
     * and then clears it, so only one instance per class load sees true.
     */
    private static boolean sIsFirstCreateWebView = true;
    private boolean mIsFirstCreateWebView;
    /**
     * Set by destroy so that a later reload leaves the destroyed view untouched.
     */
    private boolean mIsWebViewDestroyed = false;

    /**
     * is first create webview
     */
    public boolean isFirstCreateWebview() {
        // True only for the instance whose constructor ran while sIsFirstCreateWebView was still
        // set.
        return mIsFirstCreateWebView;
    }

    /**
     * Warm-up instance built by preCreateForMultiProcess on an application-context wrapper and
     * destroyed by releasePreCreateWebViewForMultiProcess.
     */
    private static MYWebView sWebviewForMultiProcess;
    /**
     * Static and compared by identity, so a render process reported unresponsive by several views,
     * or several times, is handled once until a different process is reported.
     */
    private static WebViewRenderProcess sLastUnresponsiveProcess;
    private static int renderProcessGoneCount = 0;
    /**
     * Volatile because the constructor writes it on whatever thread builds a view, while
     * preCreateForMultiProcess may read it on another thread.
     */
    private static volatile boolean sHasCreatedWebView;

    /**
     * pre create multi process instance
     */
    public static void preCreateForMultiProcess(int delayInMills) {
        // A real view already exists, so warming the SDK has no purpose and nothing is scheduled.
        if (sHasCreatedWebView) {
            H5Log.d(TAG, "has created webview, don't need pre create.");
            return;
        }
        // Config switch that defaults to true; turning it off stops the warm-up instance from
        // being built.
        boolean enablePrerender = MYWebConfigUtil.getConfigBoolean("h5_enable_webview_for_multi_process", true);
        if (!enablePrerender) {
            H5Log.d(TAG, "PrerenderNg enabled, no need create webview for multi process");
            return;
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                try {
                    Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
                    // The wrapper lets reBindContext later swap the application context for an
                    // Activity without recreating the view.
                    MutableContextWrapper contextWrapper = new MutableContextWrapper(context);
                    // Checked again on the main thread because two calls can both pass the earlier
                    // check before either runnable runs; only the first of them builds the
                    // instance.
                    if (sWebviewForMultiProcess == null) {
                        H5Log.d(TAG, "pre createWebView loadUrl about blank .");
                        // Null page and bundle with onlyInitForMultiProcess true skip the
                        // page-specific render config. The constructor also sets
                        // sHasCreatedWebView, so later pre-create calls return early.
                        sWebviewForMultiProcess = new MYWebView(contextWrapper, null, null, true);
                        sWebviewForMultiProcess.loadUrl("about:blank");
                    }
                } catch (Throwable e) {
                    H5Log.d(TAG, e.toString());
                }
            }
        };
        // A positive delay uses the delayed overload of runOnMain; zero or a negative value uses
        // the immediate overload.
        if (delayInMills > 0) {
            ExecutorUtils.runOnMain(run, delayInMills);
        } else {
            ExecutorUtils.runOnMain(run);
        }
    }

    static void releasePreCreateWebViewForMultiProcess() {
        // Posted to the main thread like the creation step. The static is cleared only after
        // destroy returns; if destroy throws, the warning is logged and the reference remains.
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                H5Log.d(TAG, "destroy non isolate static webview ");
                try {
                    if (sWebviewForMultiProcess != null) {
                        sWebviewForMultiProcess.destroy();
                        sWebviewForMultiProcess = null;
                    }
                } catch (Throwable e) {
                    H5Log.w(TAG, "destroy preload multi process webview error!", e);
                }
            }
        });
    }

    public MYWebView(Context baseContext, H5Page page) {
        // Builds a view with full page config, no extra bundle, and not only for multi-process
        // warm-up.
        this(baseContext, page, null, false);
    }

    /**
     * @param createBundle            extra creation parameters passed to the MYRender config
     * @param onlyInitForMultiProcess true when only pre-creating a webview for the multi process mode
     */
    public MYWebView(Context context, H5Page page, Bundle createBundle, boolean onlyInitForMultiProcess) {
        H5Log.d(TAG, "MYWebView app is , " + this);
        // Set before anything else, so pre-create requests issued from now on return without
        // building a second view.
        sHasCreatedWebView = true;
        mContext = context;
        // Only an Activity context changes the window mode; the application context used for
        // warm-up leaves it alone.
        handleSoftInputMode(context);
        // 给MYRender配置WebViewConfig
        WebViewConfig webViewConfig = new WebViewConfig();
        // The render type and the rest of the config must be complete before WebViewEx is built,
        // because the config is passed to the SDK constructor.
        webViewConfig.renderViewType = getRenderViewTypeByConfig(page);
        // A warm-up instance has no page, so page-specific render settings are left out.
        if (!onlyInitForMultiProcess) {
            MYWebConfigUtil.configForMYRender(webViewConfig, page, createBundle);
        }

        if (page != null) {
            // With a null page, appId is left as WebViewConfig sets it.
            webViewConfig.appId = page.getPageData().getAppId();
        }

        // The inner subclass routes scroll, over-scroll and detach events back to this wrapper's
        // fields.
        mWebView = new WebViewEx(context, webViewConfig);
        if (page != null) {
            // Runs after mWebView exists because setPage writes to it. mWebViewClient is still
            // null here, so only the view and the manager are updated.
            setPage(page);
        }
        //设置渲染进程未响应回调
        mWebView.setWebViewRenderProcessClient(new WebViewRenderProcessClient() {
            @Override
            public void onRenderProcessUnresponsive(WebView myWebview, WebViewRenderProcess myWebViewRenderProcess) {
                // Repeated reports for the process already handled are logged and ignored.
                if (sLastUnresponsiveProcess == myWebViewRenderProcess) {
                    LoggerFactory.getTraceLogger().debug(TAG, "onRenderProcessUnresponsive " + myWebViewRenderProcess
                            + " already handled.");
                    return;
                }
                sLastUnresponsiveProcess = myWebViewRenderProcess;
                LoggerFactory.getTraceLogger().debug(TAG, "onRenderProcessUnresponsive " + myWebViewRenderProcess
                        + " currentUrl: " + myWebview.getLastCommittedUrl()
                        + " lastResponsiveUrl: " + MYWebViewClient.getLastResponsiveUrl()
                        + " app: ");
                try {
                    // Global flag shared with MYWebStatesHandler; onRenderProcessResponsive clears
                    // it.
                    MYWebStatesHandler.sIsRenderUnResponse = true;
                } catch (Throwable t) {
                    H5Log.e(TAG, "log exception error: " + t.getMessage());
                }
                // Config switch, default true. When on, the render process is terminated, and a
                // false result falls back to switching this wrapper's view to in-process mode.
                boolean restoreRender = MYWebConfigUtil.getConfigBoolean("mywebiew_restore_render", true);
                if (restoreRender) {
                    boolean result = myWebViewRenderProcess.terminate();
                    H5Log.e(TAG, "terminate result: " + result);
                    if (!result) {
                        H5Log.e(TAG, "terminate failed, will switch to in process mode.");
                        // 没有TERMINATE也尝试切换IN_PROCESS模式
                        if (mWebView != null) {
                            H5Log.e(TAG, "terminate failed, switch to in process mode. result="
                                    + mWebView.switchToInProcessMode());
                        }
                    }
                }
            }

            @Override
            public void onRenderProcessResponsive(WebView myWebView, WebViewRenderProcess myWebViewRenderProcess) {
                LoggerFactory.getTraceLogger().debug(TAG, "onRenderProcessResponsive " + myWebViewRenderProcess
                        + " currentUrl: " + myWebView.getLastCommittedUrl());
                MYWebStatesHandler.sIsRenderUnResponse = false;
            }
        });
        // Wrapped once, so getSettings returns the same MYWebSettings object on every call.
        mWebSettings = new MYWebSettings(mWebView.getSettings());
        mIsFirstCreateWebView = sIsFirstCreateWebView;
        sIsFirstCreateWebView = false;
        //Debug情况下支持Chrome检查我们的WebView
        if (Nebula.DEBUG) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Reports "create" only after the view, its render client and its settings are set up.
        WebViewManager.getInstance().changeWebViewState(mWebView, "create");
    }

    private int getRenderViewTypeByConfig(H5Page page) {
        // Returns 0 with no page, no page data or an empty appId; otherwise 1 for a blacklisted
        // app and 2 for any other app.
        if (page != null && page.getPageData() != null && !TextUtils.isEmpty(page.getPageData().getAppId())) {
            // The blacklist is matched with String.contains, so it is a substring test and not a
            // list lookup. Example: with the value "2021001,2021002", appId "2021001" gives 1, and
            // so does "202100", because it occurs inside the string.
            String blackList = H5ConfigUtil.getConfig("myweb_gpu_surface_blacklist");
            // A missing or empty blacklist config falls through to 2 for every app with an appId.
            if (blackList != null && !blackList.isEmpty() && blackList.contains(page.getPageData().getAppId())) {
                // app is in the gpu surface blacklist
                return 1;
            }
            // 使用gpu surface 模式
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Resize the window when the soft keyboard is shown.
     */
    private void handleSoftInputMode(Context context) {
        // reBindContext calls this again, so a view first created on a non-Activity context gets
        // adjust-resize once it is bound to an Activity.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Nebula WebView Performance
     */
    @Override
    public void getStartupPerformanceStatistics(ValueCallback<String> callback) {
        if (callback != null) {
            callback.onReceiveValue("");
        }
    }

    @Override
    public void addJavascriptInterface(Object java, String name) {
        mWebView.addJavascriptInterface(java, name);
    }

    @Override
    public void removeJavascriptInterface(String name) {
        mWebView.removeJavascriptInterface(name);
    }

    /**
     * 是否使用Chrome调试功能
     */
    @Override
    public void setWebContentsDebuggingEnabled(boolean debug) {
        WebView.setWebContentsDebuggingEnabled(debug);
    }

    @Override
    public void flingScroll(int vx, int vy) {
        mWebView.flingScroll(vx, vy);
    }

    @Override
    public boolean overlayVerticalScrollbar() {
        return false;
    }

    @Override
    public boolean overlayHorizontalScrollbar() {
        return false;
    }

    @Override
    public boolean zoomIn() {
        return mWebView.zoomIn();
    }

    @Override
    public boolean zoomOut() {
        return mWebView.zoomOut();
    }

    @Override
    public void freeMemory() {
    }

    @Override
    public void setVerticalScrollbarOverlay(boolean b) {
    }

    @Override
    public void setHorizontalScrollbarOverlay(boolean b) {
        mWebView.setHorizontalScrollBarEnabled(b);
    }

    /**
     * 返回WebView对应的证书
     */
    @Override
    public SslCertificate getCertificate() {
        return mWebView.getCertificate();
    }

    @Override
    public void printWeb() {
    }

    @Override
    public void destroy() {
        // The flag is set first so that reload is blocked from now on; the manager hears "destroy"
        // before the SDK view is torn down.
        mIsWebViewDestroyed = true;
        WebViewManager.getInstance().changeWebViewState(mWebView, "destroy");
        mWebView.destroy();
    }

    @Override
    public void setNetworkAvailable(boolean networkUp) {
        mWebView.setNetworkAvailable(networkUp);
    }

    @Override
    public APWebBackForwardList saveState(Bundle outState) {
        // The SDK writes its state into outState; the returned list is a fresh copy of the current
        // history, wrapped.
        mWebView.saveState(outState);
        return copyBackForwardList();
    }

    @Override
    public APWebBackForwardList restoreState(Bundle inState) {
        WebBackForwardList list = mWebView.restoreState(inState);
        // A null from the SDK, meaning nothing was restored, is passed on as null instead of being
        // wrapped.
        if (list == null) {
            return null;
        }
        return new MYWebBackForwardList(list);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        mWebView.loadUrl(url, additionalHttpHeaders);
        // Each load variant reports "load" after the load starts. postUrl below does not report to
        // the manager.
        WebViewManager.getInstance().changeWebViewState(mWebView, "load");
    }

    @Override
    public void loadUrl(String url) {
        mWebView.loadUrl(url);
        WebViewManager.getInstance().changeWebViewState(mWebView, "load");
    }

    @Override
    public String[] getHttpAuthUsernamePassword(String host, String realm) {
        return new String[0];
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        mWebView.postUrl(url, postData);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        mWebView.loadData(data, mimeType, encoding);
        WebViewManager.getInstance().changeWebViewState(mWebView, "load");
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data,
                                    String mimeType, String encoding,
                                    String historyUrl) {
        mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        WebViewManager.getInstance().changeWebViewState(mWebView, "load");
    }

    @Override
    public void evaluateJavascript(String script, final ValueCallback<String> valueCallback) {
        // WebView API
        mWebView.evaluateJavascript(script, valueCallback == null ? null : new com.alipay.mywebview.sdk.ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                valueCallback.onReceiveValue(value);
            }
        });
    }

    @Override
    public void stopLoading() {
        mWebView.stopLoading();
    }

    @Override
    public void reload() {
        // After destroy the call is ignored, which also skips binding the page again.
        if (mIsWebViewDestroyed) return;
        mWebView.reload();

        if (mNebulaXPage != null) {
            // bind the page to the webview again after reload
            setPage(mNebulaXPage);
        }
    }

    public void disableCanGoBack() {
        // One-way switch: canGoBack stays false for the rest of this instance's life.
        mDisableCanGoBack = true;
    }

    @Override
    public boolean canGoBack() {
        if (mDisableCanGoBack) {
            return false;
        } else {
            return mWebView.canGoBack();
        }
    }

    @Override
    public void goBack() {
        mWebView.goBack();
    }

    @Override
    public boolean canGoForward() {
        return mWebView.canGoForward();
    }

    @Override
    public void goForward() {
        mWebView.goForward();
    }

    @Override
    public boolean canGoBackOrForward(int steps) {
        return mWebView.canGoBackOrForward(steps);
    }

    @Override
    public void goBackOrForward(int steps) {
        mWebView.goBackOrForward(steps);
    }

    @Override
    public boolean pageUp(boolean top) {
        return mWebView.pageUp(top);
    }

    @Override
    public boolean pageDown(boolean bottom) {
        return mWebView.pageDown(bottom);
    }

    @Override
    public void setInitialScale(int scaleInPercent) {
        mWebView.setInitialScale(scaleInPercent);
    }

    @Override
    public void invokeZoomPicker() {
        mWebView.invokeZoomPicker();
    }

    @Override
    public String getUrl() {
        return mWebView.getUrl();
    }

    @Override
    public String getOriginalUrl() {
        return mWebView.getOriginalUrl();
    }

    @Override
    public String getTitle() {
        return mWebView.getTitle();
    }

    @Override
    public Bitmap getFavicon() {
        return mWebView.getFavicon();
    }

    @Override
    public int getProgress() {
        return mWebView.getProgress();
    }

    @Override
    public int getContentHeight() {
        return mWebView.getContentHeight();
    }

    @Override
    public int getContentWidth() {
        return mWebView.getContentWidth();
    }

    @Override
    public void onPause() {
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        mWebView.onResume();
    }

    @Override
    public boolean isPaused() {
        return mWebView.isPaused();
    }

    /**
     * clear web cache
     */
    @Override
    public void clearCache(boolean includeDiskFiles) {
        mWebView.clearCache(includeDiskFiles);
    }

    @Override
    public void clearFormData() {
        mWebView.clearFormData();
    }

    @Override
    public void clearHistory() {
        mWebView.clearHistory();
    }

    @Override
    public void clearSslPreferences() {
        mWebView.clearSslPreferences();
    }

    @Override
    public APWebBackForwardList copyBackForwardList() {
        // Each call builds a new wrapper around a new SDK snapshot; unlike restoreState, there is
        // no null check here.
        WebBackForwardList list = mWebView.copyBackForwardList();
        return new MYWebBackForwardList(list);
    }

    @Override
    public void savePassword(String host, String username, String password) {
    }

    @Override
    public void setHttpAuthUsernamePassword(String host, String realm,
                                            String username, String password) {
    }

    @Override
    public void setWebViewClient(APWebViewClient client) {
        // Each call builds a new adapter around a new APWebViewAdapter for this wrapper and the
        // page bound at that moment. If setPage runs later, it passes the page to this adapter.
        mWebViewClient = new MYWebViewClient(new APWebViewAdapter(this), client, mNebulaXPage);
        mWebView.setWebViewClient(mWebViewClient);
        // The check sees the context current at call time, so a warm-up view that reBindContext
        // moved to an Activity passes it.
        if (mContext instanceof Activity) {
            setInputListener();
        }
    }

    @Override
    public void setDownloadListener(APDownloadListener listener) {
        // The container listener is wrapped so that SDK download callbacks reach it.
        MYWebDownloadListener mywebDownloadListener = new MYWebDownloadListener(listener);
        mWebView.setDownloadListener(mywebDownloadListener);
    }

    @Override
    public void setWebChromeClient(APWebChromeClient client) {
        // As with the WebViewClient, the container client is wrapped in an adapter that refers
        // back to this wrapper through APWebViewAdapter.
        mWebChromeClient = new MYWebChromeClient(new APWebViewAdapter(this), client);
        mWebView.setWebChromeClient(mWebChromeClient);
    }

    /**
     * Returns the caller's original client rather than the adapter, or null if setWebViewClient
     * was never called.
     */
    public APWebViewClient getWebViewClient() {
        if (mWebViewClient == null) {
            return null;
        }
        return mWebViewClient.getAPWebViewClient();
    }

    public APWebChromeClient getWebChromeClient() {
        if (mWebChromeClient == null) {
            return null;
        }
        return mWebChromeClient.getAPWebChromeClient();
    }

    @Override
    public APWebSettings getSettings() {
        return mWebSettings;
    }

    @Override
    public APHitTestResult getHitTestResult() {
        // A new wrapper is built around the SDK hit result on each call.
        return new MYWebHitTestResult(mWebView.getHitTestResult());
    }

    /**
     * 获取WebView的截图
     */
    @Override
    public Picture capturePicture() {
        return mWebView.capturePicture();
    }

    @Override
    public void execJavaScript4EmbedView(String script, IH5EmbedViewJSCallback callback) {
    }

    @Override
    public void setAPWebViewListener(APWebViewListener listener) {
        mAPWebViewListener = listener;
    }

    @Override
    public View getView() {
        return mWebView;
    }

    @Override
    public H5Plugin getH5NativeInput() {
        return null;
    }

    @Override
    public H5Plugin getH5NumInputKeyboard() {
        return null;
    }

    @Override
    public boolean getCurrentPageSnapshot(Rect source, Rect target, Bitmap curPageSnapshot, boolean cut, int position) {
        return false;
    }

    @Override
    public String getVersion() {
        // The version string is the fixed "MYWebView/" prefix followed by the SDK product version
        // constant.
        return "MYWebView/" + SdkVersionConstants.PRODUCT_VERSION;
    }

    @Override
    public WebViewType getType() {
        return WebViewType.THIRD_PARTY;
    }

    @Override
    public void setScale(float scale) {
    }

    @Override
    public float getScale() {
        return mWebView.getScale();
    }

    public void disableScroll() {
        // Same effect as setScrollable(false).
        mScrollable = false;
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        mWebView.setVerticalScrollBarEnabled(enabled);
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean b) {
        mWebView.setHorizontalScrollBarEnabled(b);
    }

    @Override
    public void setOnScrollChangedCallback(H5ScrollChangedCallback callback) {
        mScrollChangedCallback = callback;
    }

    @Override
    public int getScrollY() {
        // Reads the SDK core scroll offset rather than the Android View scrollY.
        return mWebView.getCoreScrollY();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return mWebView.dispatchKeyEvent(event);
    }

    /**
     * Inner, non-static subclass, so its overrides read the outer wrapper's listener, callback and
     * scroll flag at event time; later changes to those fields take effect with no
     * re-registration. Setting the tag to "H5WebView" marks the view for code that looks it up by
     * tag.
     */
    class WebViewEx extends WebView {
        WebViewEx(Context context, WebViewConfig webViewConfig) {
            super(context, null, 0, null, false, webViewConfig);
            setTag("H5WebView");
        }

        @Override
        public void coreOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                     int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                     int maxOverScrollY, boolean isTouchEvent) {
            // Over-scroll is dropped entirely while scrolling is disabled, and the superclass
            // method is not called even when scrolling is enabled.
            if (!mScrollable) {
                return;
            }

            // Only a pull down at the very top reaches the listener. Example: scrollY 0 and deltaY
            // -12 call overScrollBy(deltaX, -12, scrollX, 0); scrollY 40, or deltaY 12, calls
            // nothing.
            if (deltaY < 0 && scrollY == 0 && mAPWebViewListener != null) {
                mAPWebViewListener.overScrollBy(deltaX, deltaY, scrollX, scrollY);
            }
        }

        @Override
        public void coreOnScrollChanged(int l, int t, int oldl, int oldt) {
            // Reports the change rather than the position. Example: l=0, t=150, oldl=0, oldt=100
            // gives onScroll(0, 50); without a callback, the default scroll handling runs instead.
            if (mScrollChangedCallback != null) {
                mScrollChangedCallback.onScroll(l - oldl, t - oldt);
            } else {
                super.onScrollChanged(l, t, oldl, oldt);
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            // The superclass detach runs first, then the listener is told.
            super.onDetachedFromWindow();
            if (mAPWebViewListener != null) {
                mAPWebViewListener.onDetachedFromWindow();
            }
        }

        @Override
        public boolean handleJavaJsApi(String apiName, String apiParam) {
            if (mWebChromeClient != null) {
                mWebChromeClient.getAPWebChromeClient();
            }
            return false;
        }
    }

    @Override
    public APWebMessagePort[] createWebMessageChannel() {
        try {
            // The SDK channel's two ports are wrapped in order. Any Throwable, including an array
            // with fewer than two entries, is logged and yields null.
            WebMessagePort[] ret = mWebView.createWebMessageChannel();
            return new APWebMessagePort[]{new MYWebMessagePort(ret[0]), new MYWebMessagePort(ret[1])};
        } catch (Throwable e) {
            H5Log.w(TAG, "createWebMessageChannel exception", e);
            return null;
        }
    }

    @Override
    public void postWebMessage(APWebMessage message, Uri targetOrigin) {
        try {
            // Each port must be a MYWebMessagePort, such as one from createWebMessageChannel. Any
            // other type throws ClassCastException, which is caught, so the message is not sent.
            APWebMessagePort[] ports = message.getPorts();
            WebMessagePort[] mPorts = null;
            // A message without ports is sent with a null port array.
            if (ports != null) {
                mPorts = new WebMessagePort[ports.length];
                for (int i = 0; i < ports.length; i++) {
                    mPorts[i] = ((MYWebMessagePort) ports[i]).getWebMessagePort();
                }
            }
            WebMessage webMsg = new WebMessage(message.getData(), mPorts);
            mWebView.postWebMessage(webMsg, targetOrigin);
        } catch (Throwable e) {
            H5Log.w(TAG, "postWebMessage exception", e);
        }
    }

    public void setPage(H5Page page) {
        // Runs from the constructor, from reload and from outside. The page id on the view is
        // reset to 0 on every call. A null page is allowed; it skips the appId step but still
        // updates the bind status and the client.
        mNebulaXPage = page;
        mWebView.setXRiverPageId(0);
        if (mNebulaXPage != null) {
            // getPageData() is dereferenced here without a null check, so any page passed in needs
            // page data.
            String appId = mNebulaXPage.getPageData().getAppId();
            MYWebCoreUtils.setAppId(mWebView, appId);
            H5Log.d(TAG, "setPage appId:" + appId);
        }
        WebViewManager.getInstance().setWebViewBindStatus(mWebView);

        // The client adapter exists only after setWebViewClient, so a page bound earlier reaches
        // it through the adapter's constructor instead.
        if (mWebViewClient != null) {
            mWebViewClient.setPage(mNebulaXPage);
        }
    }

    public String getContentsMimeType() {
        return mWebView.getContentsMimeType();
    }

    public void sendJavaEvent(String eventName) {
        mWebView.sendJavaEvent(eventName);
    }

    public static void onSavedMemory() {
        // Static and tolerant of failure: any Throwable from the SDK call is logged as a warning
        // and not rethrown.
        try {
            WebView.onSavedMemory();
        } catch (Throwable e) {
            H5Log.w(TAG, "can't call onSavedMemory !");
        }
    }

    @Override
    public String getLastCommittedUrl() {
        return mWebView.getLastCommittedUrl();
    }

    private void setInputListener() {
        H5Log.d(TAG, "setInputListener with context: " + ((mContext instanceof MutableContextWrapper) ? (((MutableContextWrapper) mContext).getBaseContext()) : mContext));
    }

    public void reBindContext(Context context) {
        // Works only when the constructor received a MutableContextWrapper, as the warm-up path
        // does. Both this wrapper's context and the view's own context are re-pointed at the new
        // base.
        if (mContext instanceof MutableContextWrapper) {
            ((MutableContextWrapper) mContext).setBaseContext(context);
            ((MutableContextWrapper) mWebView.getContext()).setBaseContext(context);
        } else {
            H5Log.w(TAG, "rebind context failed while context is " + mWebView.getContext().getClass().getSimpleName());
        }
        // Set in both branches, so mContext then holds the new context itself. A second rebind
        // finds a MutableContextWrapper only if that new context is one.
        mContext = context;
        H5Log.d(TAG, "reBindContext");
        // Applies adjust-resize when the new context is an Activity.
        handleSoftInputMode(context);
    }
}
