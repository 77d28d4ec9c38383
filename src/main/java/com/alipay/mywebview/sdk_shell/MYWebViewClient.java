/*
 * Adapts callbacks from the MYWeb WebView SDK to a Nebula-style APWebViewClient, passing the
 * APWebViewAdapter in place of the SDK WebView; nearly every callback is skipped when that
 * delegate is null. Between onPageStarted and onPageFinished it snapshots the bytes received by
 * the app's uid and reports the difference as the page size. It also reads the core status's child
 * process map ("rt", "gt" and their "Why" keys) to store render and GPU process modes on MRPage
 * data, add tracker attributes, and send one multi-process status log per process.
 * shouldInterceptRequest answers favicon and worker-script requests itself and otherwise wraps the
 * delegate's response, adding no-cache and cross-origin headers.
 */
package com.alipay.mywebview.sdk_shell;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.TrafficStats;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.track.EventTracker;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mywebview.adapter.APWebViewAdapter;
import com.alipay.mywebview.adapter.H5Environment;
import com.alipay.mywebview.adapter.H5LogData;
import com.alipay.mywebview.adapter.H5LogUtil;
import com.alipay.mywebview.adapter.H5ResourceCORSUtil;
import com.alipay.mywebview.adapter.H5ResourceManager;
import com.alipay.mywebview.adapter.H5Utils;
import com.alipay.mywebview.sdk.HttpAuthHandler;
import com.alipay.mywebview.sdk.RenderProcessGoneDetail;
import com.alipay.mywebview.sdk.SslErrorHandler;
import com.alipay.mywebview.sdk.WebResourceRequest;
import com.alipay.mywebview.sdk.WebResourceResponse;
import com.alipay.mywebview.sdk.WebView;
import com.alipay.mywebview.sdk.WebViewClient;
import com.alipay.mywebview.sdk.WebViewCoreStatus;
import com.alipay.mywebview.sdk.extension.EmbedViewConfig;
import com.alipay.mywebview.sdk.extension.IEmbedView;
import com.alipay.mywebview.sdk.extension.IEmbedViewContainer;
import com.alipay.mywebview.sdk_shell.multiprocess.MYWebMultiProcess;
import com.alipay.mywebview.sdk_shell.multiprocess.WebViewManager;
import com.alipay.mywebview.sdk_shell.util.MYWebConfigUtil;
import com.mpaas.mriver.integration.page.MRPage;
import com.mpaas.mriver.mrivermyweb.api.PublicResourceIds;
import com.mpaas.mriver.nebula.api.webview.APWebViewClient;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

class MYWebViewClient extends WebViewClient {
    private static final String TAG = "MYWebViewClient";
    private APWebViewClient mAPWebViewClient;
    private APWebViewAdapter mAPWebView;
    /**
     * Static, so it is shared by every instance: it holds the URL most recently passed to
     * onPageStarted by any client in the process.
     */
    private static String sLastResponsiveUrl;
    /**
     * Received-byte count taken at onPageStarted; onPageFinished subtracts it from a fresh reading
     * to get the bytes loaded for the page.
     */
    private long mCurrentTrafficFlow;
    /**
     * Resolved once from the app context and used for every TrafficStats lookup.
     */
    private int uid;

    /**
     * Preferred source of the App in onPageFinished; onRenderProcessGone also uses it. It can be
     * replaced through setPage.
     */
    private Page mNebulaXPage;
    /**
     * Fallback App used only when no page is set.
     */
    private App mNebulaApp;
    /**
     * Static per-process flag. It is set before the core status is checked, so if child process
     * info is missing the report is never retried.
     */
    private static boolean sReportMultiProcessMode = false;

    /**
     * The delegate and adapter are fixed for the life of this client; only the page and app can
     * change later.
     */
    MYWebViewClient(APWebViewAdapter webView, APWebViewClient webViewClient, Page page) {
        mAPWebViewClient = webViewClient;
        mAPWebView = webView;
        mNebulaXPage = page;
        uid = H5Utils.getUid(H5Environment.getContext());
    }

    void setPage(Page page) {
        mNebulaXPage = page;
    }

    void setApp(App app) {
        mNebulaApp = app;
    }

    public APWebViewClient getAPWebViewClient() {
        return mAPWebViewClient;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Without a delegate it returns false, so the WebView carries on with the load itself.
        return mAPWebViewClient != null && mAPWebViewClient.shouldOverrideUrlLoading(mAPWebView, request.getUrl().toString());
    }

    @Override
    public IEmbedView getEmbedView(EmbedViewConfig config, IEmbedViewContainer container) {
        // Only MYWebView adapters supply embed views; any other adapter gets null.
        return mAPWebView.isMYWebView() ? mAPWebView.getEmbedView(config, container) : null;
    }

    public static String getLastResponsiveUrl() {
        return sLastResponsiveUrl;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        WebViewCoreStatus status = view.getCoreStatus();
        // Recorded before the delegate check, so it is updated even when there is no delegate.
        sLastResponsiveUrl = url;
        if (mAPWebViewClient != null) {
            // The snapshot is taken before forwarding, so bytes fetched while the delegate handles
            // the start count toward the page size.
            mCurrentTrafficFlow = getTrafficFlow();
            mAPWebViewClient.onPageStarted(mAPWebView, url, favicon);
        }

        if (status != null && status.childProcessInfo != null) {
            // Process modes are stored only on MRPage pages that have page data. Missing keys
            // become -1; for example, "rt"="2" with no "gt" stores render mode 2 and GPU mode -1.
            if (mNebulaXPage instanceof MRPage && ((MRPage) mNebulaXPage).getPageData() != null) {
                int renderProcessType = getValue(status.childProcessInfo, "rt", -1);
                int baseGpuInfo = getValue(status.childProcessInfo, "gt", -1);
                ((MRPage) mNebulaXPage).getPageData().setMultiProcessMode(renderProcessType);
                ((MRPage) mNebulaXPage).getPageData().setGpuProcessMode(baseGpuInfo);
            }
        }
    }

    /**
     * Cumulative bytes received by this uid since boot, or 0 if the lookup throws.
     */
    private long getTrafficFlow() {
        long flow = 0L;
        try {
            flow = TrafficStats.getUidRxBytes(uid);
        } catch (Exception e) {

        }
        return flow;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (mAPWebViewClient != null) {
            // Example: 1,000,000 bytes at start and 1,250,000 here gives a size of 250,000
            // reported to the delegate.
            long size = getTrafficFlow() - mCurrentTrafficFlow;
            mAPWebViewClient.onPageFinished(mAPWebView, url, size);
        }

        if (view != null) {
            // The current page's app wins over the app set through setApp.
            App app = mNebulaXPage != null ? mNebulaXPage.getApp() : mNebulaApp;
            renderProcessReady(view, app);
        }

        // Runs even when view is null or no delegate is set, so the manager always hears that the
        // load finished.
        WebViewManager.getInstance().changeWebViewState(view, "finish");
    }

    /**
     * Tracker attributes are added on every finished page, but the status log is sent at most once
     * per process, and only from the main process.
     */
    private static void renderProcessReady(WebView webView, App nebulaApp) {
        trackMultiProcessMode(webView, nebulaApp);
        if (!sReportMultiProcessMode && H5Utils.isMainProcess()) {
            RVLogger.d(TAG, "renderProcessReady");
            sReportMultiProcessMode = true;

            WebViewCoreStatus coreStatus = webView.getCoreStatus();
            if (coreStatus == null || coreStatus.childProcessInfo == null) {
                return;
            }
            Map<String, String> childProcessInfo = coreStatus.childProcessInfo;
            // Each value falls back to -1 when its key is absent from the child process map.
            int renderProcMode = getValue(childProcessInfo,"rt", -1);
            int renderProcModeWhy = getValue(childProcessInfo,"rtWhy", -1);
            int gpuProcMode = getValue(childProcessInfo,"gt", -1);
            int gpuProcModeWhy = getValue(childProcessInfo,"gtWhy", -1);

            RVLogger.d(TAG, "onRenderProcessReady config mode: renderProcMode " + renderProcMode +
                            "  renderProcModeWhy " + renderProcModeWhy + "  gpuProcMode " + gpuProcMode + "  gpuProcModeWhy " + gpuProcModeWhy);

            // The SDK version string goes into the log with the four mode values.
            reportMultiProcessStatus(renderProcMode, renderProcModeWhy, gpuProcMode, gpuProcModeWhy, webView.getVersion());
        }
    }

    /**
     * Does nothing outside the main process or without an App. A null core status, a null map or a
     * non-numeric value is caught and logged, so tracking never interrupts onPageFinished.
     */
    private static void trackMultiProcessMode(WebView webView, App nebulaApp) {
        if (!H5Utils.isMainProcess()) {
            return;
        }
        RVLogger.d(TAG, "trackMultiProcessMode " + nebulaApp);
        if (nebulaApp != null) {
            try {
                Map<String, String> childProcessInfo = webView.getCoreStatus().childProcessInfo;
                int renderProcessType = getValue(childProcessInfo,"rt", -1);
                int baseGpuInfo = getValue(childProcessInfo,"gt", -1);

                RVProxy.get(EventTracker.class).addAttr(nebulaApp, "mw_render_proc_type", String.valueOf(renderProcessType));
                RVProxy.get(EventTracker.class).addAttr(nebulaApp, "mw_gpu_proc_type", String.valueOf(baseGpuInfo));
                // Stored as "1" or "0" so the tracker gets a flag string rather than a boolean.
                RVProxy.get(EventTracker.class).addAttr(nebulaApp, "mw_myrender_mode", MYWebConfigUtil.isRunWithMYRender(webView, nebulaApp) ? "1" : "0");
                RVProxy.get(EventTracker.class).addAttr(nebulaApp, "mw_myrender_fallback", String.valueOf(MYWebConfigUtil.getMYRenderFallbackReason(nebulaApp)));
                RVProxy.get(EventTracker.class).addAttr(nebulaApp, "mw_render_proc_assignment", String.valueOf(webView.getProcessAssignmentOutcome()));
            } catch (Throwable e) {
                RVLogger.w(TAG, "EventTracker.stub got exception.", e);
            }
        }
    }

    /**
     * Parses the stored string as an int, so "3" gives 3. An absent key gives defaultValue, and a
     * non-numeric value throws NumberFormatException to the caller.
     */
    private static int getValue(Map<String, String> childProcessInfo, String key, int defaultValue) {
        String value = childProcessInfo.get(key);
        return value != null ? Integer.parseInt(value) : defaultValue;
    }

    private static void reportMultiProcessStatus(final int renderProcMode, final int rtWhy, final int gpuProcMode, final int gtWhy, final String webviewVersion) {
        // The log is built inside a Runnable passed to H5Utils.executeOrdered under this tag. The
        // final parameters are captured by the Runnable, while MYWebViewInit's mode fields are
        // read only when it runs.
        H5Utils.executeOrdered("MYWebViewClient", new Runnable() {
            @Override
            public void run() {
                H5LogData logData = H5LogData.seedId("MYWEBVIEW_MULTI_PROCESS_STATUS");
                // param3 - multiProcessMode
                logData.param3().add("configMultiProcessMode", MYWebViewInit.sProcessMode);
                logData.param3().add("configMultiProcessModeWhy", MYWebViewInit.sProcessModeWhy);
                // This field is always sent as false.
                logData.param3().add("isolateSpeedUp", false);
                logData.param3().add("webviewVersion", webviewVersion);
                logData.param3().add("fRenderProcMode", renderProcMode);
                logData.param3().add("fRenderFProcModeWhy", rtWhy);
                logData.param3().add("fGpuProcMode", gpuProcMode);
                logData.param3().add("fGpuProcModeWhy", gtWhy);
                H5LogUtil.logNebulaTech(logData);
            }
        });
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (mAPWebViewClient != null) {
            mAPWebViewClient.onLoadResource(mAPWebView, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Stays null when there is no delegate, which leaves the request to the WebView.
        WebResourceResponse response = null;
        if (mAPWebViewClient != null) {
            String url = request.getUrl().toString();
            // An empty URL is never intercepted.
            if (TextUtils.isEmpty(url)) {
                return null;
            }

            if (url.endsWith("favicon.ico")) {
                // The config defaults to "false", so favicon.ico is answered locally with an empty
                // body unless the config holds some other value.
                if ("false".equalsIgnoreCase(RVProxy.get(RVConfigService.class).getConfigWithProcessCache("myweb_enableFaviconIco", "false"))) {
                    // 返回空的JPEG
                    RVLogger.d(TAG, "shouldInterceptRequest reject favicon.ico");
                    // A zero-length stream with an image/jpeg type, so the page gets an empty
                    // image instead of a network fetch.
                    WebResourceResponse faviconWebResourceResponse = new WebResourceResponse("image/jpeg", "UTF-8", new ByteArrayInputStream(new byte[0],0,0));
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Access-Control-Allow-Origin", "*");
                    headers.put("Cache-Control", "no-cache");
                    faviconWebResourceResponse.setResponseHeaders(headers);
                    return faviconWebResourceResponse;
                }
            }

            if (url.endsWith("myworkerjs.js")) {
                // is a request for MYWorker
                Resources resources = LauncherApplicationAgent.getInstance().getBundleContext().getResourcesByBundle("mywebview-android-sdk");
                String myworkerJs = H5ResourceManager.readRawFromResource(PublicResourceIds.raw.myworkerjs, resources);
                RVLogger.d(TAG, "shouldInterceptRequest myworkerjs ");
                // An empty or unreadable resource yields null, so the request falls through to the
                // WebView rather than the delegate path.
                if (TextUtils.isEmpty(myworkerJs)) {
                    return null;
                }

                String bridgeToken = "MYWorker-";
                // Every "{bridge_token}" placeholder in the script becomes "MYWorker-".
                myworkerJs = myworkerJs.replace("{bridge_token}", bridgeToken);
                try {
                    // The android.webkit response is built first and its type, encoding and data
                    // are copied into the SDK response. If anything throws, the error is logged
                    // and control drops into the delegate path below.
                    android.webkit.WebResourceResponse androidResponse = new android.webkit.WebResourceResponse("application/javascript", "UTF-8", new ByteArrayInputStream(myworkerJs.getBytes("utf-8")));
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Access-Control-Allow-Origin", "*");
                    headers.put("Cache-Control", "no-cache");
                    androidResponse.setResponseHeaders(headers);
                    WebResourceResponse workerResponse = new WebResourceResponse(androidResponse.getMimeType(), androidResponse.getEncoding(), androidResponse.getData());
                    workerResponse.setResponseHeaders(headers);
                    return workerResponse;
                } catch (Throwable t) {
                    RVLogger.e(TAG, t);
                }
            }

            // The SDK request is wrapped so the delegate, which expects android.webkit types, can
            // handle it.
            MYWebResourceRequest resourceRequest = new MYWebResourceRequest(request);
            android.webkit.WebResourceResponse androidResponse = mAPWebViewClient.shouldInterceptRequest(mAPWebView, resourceRequest);
            // A null from the delegate means it does not handle this URL, so the WebView loads it
            // normally.
            if (androidResponse == null) {
                return null;
            }
            response = new WebResourceResponse(androidResponse.getMimeType(), androidResponse.getEncoding(), androidResponse.getData());

            String orgUrl = request.getUrl().toString();
            // From Lollipop on, the delegate's own header map is reused and changed in place;
            // otherwise a new empty map is used.
            Map<String, String> headers = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && androidResponse.getResponseHeaders() != null) ?
                    androidResponse.getResponseHeaders() : new HashMap<String, String>();

            // Set on every intercepted response, overwriting any Cache-Control the delegate gave.
            headers.put("Cache-Control", "no-cache");

            String pageUrl = this.mAPWebViewClient.getPageUrl();
            // This and the next two checks each add Access-Control-Allow-Origin only when it is
            // still absent, so the first matching rule decides the value. This first rule needs a
            // non-null page URL and a resource URL that H5ResourceCORSUtil accepts.
            if (!headers.containsKey("Access-Control-Allow-Origin")
                    && pageUrl != null
                    && H5ResourceCORSUtil.needAddHeader(orgUrl)) {
                String cors = H5ResourceCORSUtil.getCORSUrl(pageUrl);
                if (cors != null) {
                    headers.put("Access-Control-Allow-Origin", cors);
                }
            }

            // Computed once and shared by the second and third rules.
            String cors = H5ResourceCORSUtil.getCORSUrl(pageUrl);
            // The second rule needs cross-origin checking enabled, a resource URL that
            // H5Utils.containNebulaAddcors accepts, and a non-empty page URL and origin.
            if (!headers.containsKey("Access-Control-Allow-Origin") &&
                    H5Utils.enableCheckCrossOrigin() &&
                    !TextUtils.isEmpty(orgUrl) && H5Utils.containNebulaAddcors(orgUrl) &&
                    !TextUtils.isEmpty(pageUrl) && !TextUtils.isEmpty(cors)) {
                headers.put("Access-Control-Allow-Origin", cors);
            }

            // The third rule covers URLs that H5Utils.addChooseImageCrossOrigin accepts, with the
            // same non-empty page URL and origin requirements.
            if (!headers.containsKey("Access-Control-Allow-Origin")
                    && H5Utils.addChooseImageCrossOrigin(orgUrl) && !TextUtils.isEmpty(pageUrl) && !TextUtils.isEmpty(cors)) {
                headers.put("Access-Control-Allow-Origin", cors);
            }

            // Whatever the three rules produced, the no-cache header is always attached.
            response.setResponseHeaders(headers);
        }
        return response;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (mAPWebViewClient != null) {
            mAPWebViewClient.onReceivedError(mAPWebView, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        if (mAPWebViewClient != null) {
            // Defaults of 0 and "" are passed on when the response or request is null.
            int statusCode = 0;
            String url = "";
            if (response != null) {
                statusCode = response.getStatusCode();
            }
            if (request != null) {
                url = request.getUrl().toString();
            }
            mAPWebViewClient.onReceivedHttpError(mAPWebView, statusCode, url);
        }
    }


    @Override
    public void onReceivedDispatchResponse(HashMap<String, String> data) {
        if (mAPWebViewClient != null) {
            mAPWebViewClient.onResourceResponse(mAPWebView, data);
        }
        // Only an "httpcode" of exactly 200 is reported as a finished load with its "size". A
        // missing or non-numeric code, URL size or similar parse failure is caught and logged.
        try {
            if (Integer.parseInt(data.get("httpcode")) == 200) {
                mAPWebViewClient.onResourceFinishLoad(mAPWebView, data.get("url"), Long.parseLong(data.get("size")));
            }
        } catch (Exception e) {
            RVLogger.w(TAG, "onResourceFinishLoad error: " + e);
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (mAPWebViewClient != null) {
            mAPWebViewClient.onFormResubmission(mAPWebView, dontResend, resend);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (mAPWebViewClient != null) {
            mAPWebViewClient.doUpdateVisitedHistory(mAPWebView, url, isReload);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, final SslError error) {
        if (mAPWebViewClient != null) {
            // The SDK handler and error are wrapped so the delegate receives the types it expects;
            // the wrapper is built with 0 and null plus the original error.
            mAPWebViewClient.onReceivedSslError(mAPWebView, new MYSslErrorHandler(handler), new MYSslError(0, null, error));
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (mAPWebViewClient != null) {
            mAPWebViewClient.onReceivedHttpAuthRequest(mAPWebView, new MYHttpAuthHandler(handler), host, realm);
        }
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // Without a delegate, key events are not overridden.
        return mAPWebViewClient != null && mAPWebViewClient.shouldOverrideKeyEvent(mAPWebView, event);
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (mAPWebViewClient != null) {
            mAPWebViewClient.onUnhandledKeyEvent(mAPWebView, event);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (mAPWebViewClient != null) {
            mAPWebViewClient.onScaleChanged(mAPWebView, oldScale, newScale);
        }
    }

    @Override
    public void onFirstVisuallyNonEmptyDraw() {
        if (mAPWebViewClient != null) {
            // The SDK's first non-empty draw is forwarded as the delegate's first visual render.
            mAPWebViewClient.onFirstVisuallyRender(mAPWebView);
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        RVLogger.d(TAG, "onRenderProcessGone didCrash: " + detail.didCrash() + ", rendererPriorityAtExit: " + detail.rendererPriorityAtExit());
        // The shared render state is reset to -1 and -1 with status "inited" once the render
        // process is gone.
        MYWebMultiProcess.changeRenderState(-1, -1, "inited", "");
        if (mNebulaXPage != null) {
            // The return value is discarded; the call is made only for whatever work
            // isRunWithMYRender does with the view and app.
            MYWebConfigUtil.isRunWithMYRender(view, mNebulaXPage.getApp());
        }
        // The loss is always reported as not handled by this client.
        return false;
    }

    @Override
    public void onGpuProcessGone(String channel) {
        RVLogger.d(TAG, "onGpuProcessGone " + channel);
        // Only logs the channel before the default SDK handling.
        super.onGpuProcessGone(channel);
    }

    @Override
    public String populateErrorPage(WebView wv, String failUrl, int statusCode, String seed) {
        // An empty string is returned for every failing URL, status code and seed.
        return "";
    }
}
