/*
 * Adapts the embedded engine's WebViewClient callbacks to an APWebViewClient delegate, forwarding
 * each event with the APWebViewAdapter in place of the engine's WebView. onPageStarted snapshots
 * the app's received-byte counter into mCurrentTrafficFlow, and onPageFinished reports the
 * difference. shouldInterceptRequest serves a stub favicon and the bundled worker script itself.
 * Other requests go to the delegate, whose response is rebuilt with no-cache and CORS headers.
 * Static fields are shared by all instances in a process, so the multi-process mode is logged at
 * most once per main process.
 */
package com.alipay.mobile.nebulamyweb.sdk_shell;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.TrafficStats;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.appcenter.res.H5ResourceManager;
import com.alipay.mobile.nebula.util.H5FileUtil;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5ResourceCORSUtil;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.webview.APWebViewClient;
import com.alipay.mobile.nebulacore.Nebula;
import com.alipay.mobile.nebulacore.env.H5Environment;
import com.alipay.mobile.nebulamyweb.R;
import com.alipay.mobile.nebulamyweb.adapter.APWebViewAdapter;
import com.alipay.mobile.nebulamyweb.sdk_shell.multiprocess.MYWebMultiProcess;
import com.alipay.mobile.nebulamyweb.sdk_shell.multiprocess.WebViewManager;
import com.alipay.mobile.nebulamyweb.sdk_shell.util.MYWebConfigUtil;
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

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * APWebResourceRequest - APWebViewClient
 *  1、接口适配
 *  2、处理 WebView 生命周期
 *
 */
class MYWebViewClient extends WebViewClient {
    private static final String TAG = "MYWebViewClient";

    /**
     * Passed to the delegate in place of the engine WebView, so delegate code sees only the
     * adapter type.
     */
    private APWebViewAdapter mAPWebView;

    /**
     * May be null; nearly every callback checks it before forwarding.
     */
    private APWebViewClient mAPWebViewClient;

    /**
     * Receives the render-process mode in onPageStarted; setPage can swap it after construction.
     */
    private H5Page mNebulaXPage;

    /**
     * App uid for TrafficStats, resolved once in the constructor; -1 until then.
     */
    private int uid = -1;

    /**
     * Received-byte total captured at page start, used as the baseline for the page's traffic.
     */
    private long mCurrentTrafficFlow;

    MYWebViewClient(APWebViewAdapter webview, APWebViewClient webViewClient, H5Page page) {
        this.mAPWebViewClient = webViewClient;
        this.mAPWebView = webview;
        this.mNebulaXPage = page;
        uid = H5Utils.getUid(H5Environment.getContext());
    }

    void setPage(H5Page page) {
        mNebulaXPage = page;
    }

    public APWebViewClient getAPWebViewClient() {
        return mAPWebViewClient;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Reports false when there is no delegate, which leaves the load to the engine.
        return mAPWebViewClient != null && mAPWebViewClient.shouldOverrideUrlLoading(mAPWebView, request.getUrl().toString());
    }

    @Override
    public IEmbedView getEmbedView(EmbedViewConfig config, IEmbedViewContainer container) {
        // Only a MYWebView-backed adapter supplies embed views; any other adapter gets null.
        if (mAPWebView.isMYWebView()) {
            return mAPWebView.getEmbedView(config, container);
        }
        return null;
    }

    /**
     * Static, so it holds the last URL started by any instance in this process, not only this one.
     */
    private static String sLastResponsiveUrl;

    public static String getLastResponsiveUrl() {
        return sLastResponsiveUrl;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        WebViewCoreStatus status = view.getCoreStatus();
        sLastResponsiveUrl = url;
        if (mAPWebViewClient != null) {
            // The baseline is taken only when a delegate exists, matching onPageFinished, which
            // uses it only then.
            mCurrentTrafficFlow = getTrafficFlow();
            mAPWebViewClient.onPageStarted(mAPWebView, url, favicon);
        }

        // The instanceof check also rejects a null page.
        if (status != null && status.childProcessInfo != null
                && mNebulaXPage instanceof H5Page
                && mNebulaXPage.getPageData() != null) {

            // A missing "rt" key gives -1; a value of "2" would be stored as mode 2.
            int renderProcMode = getValue(status.childProcessInfo, "rt", -1);
            int gpuProcMode = getValue(status.childProcessInfo, "gt", -1);
            mNebulaXPage.getPageData().setMultiProcessMode(renderProcMode);
        }

    }

    /**
     * Returns the uid's total received bytes since boot, or 0 if the TrafficStats call throws.
     */
    private long getTrafficFlow() {
        long rx;
        try {
            rx = TrafficStats.getUidRxBytes(uid);
        } catch (Exception e) {
            rx = 0;
        }

        return rx;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (mAPWebViewClient != null) {
            // With 5,000 bytes at start and 12,000 now, the page is reported as loading 7,000
            // bytes.
            long bytes = getTrafficFlow() - mCurrentTrafficFlow;
            mAPWebViewClient.onPageFinished(mAPWebView, url, bytes);
        }
        if (view != null) {
            renderProcessReady(view);
        }
        // Runs even when view is null, after the delegate has been told the page finished.
        WebViewManager.getInstance().changeWebViewState(view, "finish");
    }

    /**
     * Once true, renderProcessReady returns early, so the mode details are read and logged once
     * per process.
     */
    private static boolean sReportMultiProcessMode;

    private static void renderProcessReady(WebView webView) {
        trackMultiProcessMode(webView);

        // Only the main process reaches the status read and logging below.
        if (sReportMultiProcessMode || !H5Utils.isMainProcess()) {
            return;
        }
        H5Log.d(TAG, "renderProcessReady");
        WebViewCoreStatus status = webView.getCoreStatus();
        if (status == null || status.childProcessInfo == null) {
            return;
        }

        // 上报多进程模式
        sReportMultiProcessMode = true;
        // The flag is already set here, so a failed parse below still prevents a second attempt.
        int renderProcMode = -1;
        int renderProcModeWhy = -1;
        int gpuProcMode = -1;
        int gpuProcModeWhy = -1;

        Map<String, String> processInfo = status.childProcessInfo;
        // Each of the four keys falls back to -1 when absent.
        renderProcMode = getValue(processInfo, "rt", -1);
        renderProcModeWhy = getValue(processInfo, "rtWhy", -1);
        gpuProcMode = getValue(processInfo, "gt", -1);
        gpuProcModeWhy = getValue(processInfo, "gtWhy", -1);

        H5Log.d(TAG, "onRenderProcessReady config mode:" + " renderProcMode "+renderProcMode
                + "  renderProcModeWhy "+renderProcModeWhy
                + "  gpuProcMode "+gpuProcMode
                + "  gpuProcModeWhy "+gpuProcModeWhy);

        reportMultiProcessStatus(renderProcMode, renderProcModeWhy, gpuProcMode, gpuProcModeWhy, webView.getVersion());
    }

    private static void reportMultiProcessStatus(int renderProcMode, int renderProcModeWhy, int gpuProcMode, int gpuProcModeWhy, String version) {
    }

    private static void trackMultiProcessMode(WebView webView) {
        if (!H5Utils.isMainProcess()) {
            return;
        }
        H5Log.d(TAG, "trackMultiProcessMode ");
    }


    /**
     * A present but non-numeric value makes Integer.parseInt throw NumberFormatException; nothing
     * here catches it.
     */
    private static int getValue(Map<String, String> childProcessInfo, String key, int defaultValue) {
        String value = childProcessInfo.get(key);
        if (value != null) {
            return Integer.parseInt(value);
        }
        return defaultValue;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (mAPWebViewClient != null) {
            mAPWebViewClient.onLoadResource(mAPWebView, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (mAPWebViewClient != null) {
            String url = request.getUrl().toString();
            // An empty URL gets no replacement response, and the delegate is not consulted.
            if (TextUtils.isEmpty(url)) {
                return null;
            }

            // 配置关闭时，favicon.ico 请求直接返回空响应
            if (url.endsWith("favicon.ico")) {
                // Absent config defaults to "false", so favicon requests are stubbed unless the
                // value is something other than "false" in any letter case.
                String config = MYWebConfigUtil.getConfigWithProcessCache("myweb_enableFaviconIco", "false");
                if ("false".equalsIgnoreCase(config)) {
                    H5Log.d(TAG, "shouldInterceptRequest reject favicon.ico");
                    // A zero-length body answers the request without a network fetch.
                    WebResourceResponse response = new WebResourceResponse(
                            "image/jpeg", "UTF-8", new ByteArrayInputStream(
                            new byte[]{}, 0, 0));
                    Map<String, String> responseHeaders = new HashMap<>();
                    // Wildcard origin lets any page read the empty response; no-cache keeps it
                    // from being reused after the config changes.
                    responseHeaders.put("Access-Control-Allow-Origin", "*");
                    responseHeaders.put("Cache-Control", "no-cache");
                    response.setResponseHeaders(responseHeaders);
                    return response;
                }
            }
            // The worker script is read from the raw resources of the "mywebview-android-sdk"
            // bundle instead of the network.
            if (url.endsWith("myworkerjs.js")) {
                Resources res = LauncherApplicationAgent.getInstance().getBundleContext().getResourcesByBundle("mywebview-android-sdk");
                String  js = H5ResourceManager.readRawFromResource(R.raw.myworkerjs, res);
                // In debug builds a file under LOCAL_LIB_PATH, if present, overrides the bundled
                // script.
                if (Nebula.DEBUG) {
                    File local = new File(MYWebViewInit.LOCAL_LIB_PATH + "myworkerjs.js");
                    if (local.exists()) {
                        js = H5FileUtil.read(local.getAbsolutePath());
                    }
                }
                H5Log.d(TAG, "shouldInterceptRequest myworkerjs ");
                // An empty script returns null here, skipping the delegate entirely.
                if (TextUtils.isEmpty(js)) return null;
                // Every occurrence of the placeholder is replaced with the fixed prefix
                // "MYWorker-".
                js = js.replace("{bridge_token}", "MYWorker-");

                try {
                    // Built as a platform response first, then its MIME type, encoding and stream
                    // are copied into the engine's response type.
                    android.webkit.WebResourceResponse reswk = new android.webkit.WebResourceResponse("application/javascript",
                            "UTF-8", new ByteArrayInputStream(js.getBytes("utf-8")));
                    Map<String, String> responseHeaders = new HashMap<>();
                    responseHeaders.put("Access-Control-Allow-Origin", "*");
                    responseHeaders.put("Cache-Control", "no-cache");
                    WebResourceResponse respwk = new WebResourceResponse(reswk.getMimeType(), reswk.getEncoding(), reswk.getData());
                    respwk.setResponseHeaders(responseHeaders);
                    return respwk;
                } catch (Throwable e) {
                    // After logging, control falls through to the delegate path below.
                    H5Log.e(TAG, e);
                }

            }

            // Wraps the engine request so the delegate's interception API can accept it.
            MYWebResourceRequest wrapReq = new MYWebResourceRequest(request);
            // The delegate returns a platform response, which must be rebuilt as the engine's type
            // to be returned.
            android.webkit.WebResourceResponse delegate = mAPWebViewClient.shouldInterceptRequest(mAPWebView, wrapReq);
            if (delegate != null) {
                // 需要重新组装 WebResourceResponse
                WebResourceResponse resp = new WebResourceResponse(delegate.getMimeType(), delegate.getEncoding(), delegate.getData());

                // 1.自定义跨域
                String cururl= request.getUrl().toString();
                Map<String, String> responseHeaders = null;
                // getResponseHeaders exists only from Lollipop, so older versions and null headers
                // start from an empty map.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && delegate.getResponseHeaders() != null) {
                    responseHeaders = delegate.getResponseHeaders();
                } else {
                    responseHeaders = new HashMap<>();
                }
                // Set unconditionally, replacing any Cache-Control the delegate supplied.
                responseHeaders.put("Cache-Control", "no-cache");

                // The delegate's current page URL is the source for the allowed origin in all
                // three CORS steps.
                String apurl=mAPWebViewClient.getPageUrl();

                // Each of the three steps runs only while Access-Control-Allow-Origin is absent,
                // so the first match wins and the order matters.
                if (!responseHeaders.containsKey("Access-Control-Allow-Origin") && apurl != null) {
                    // Step one adds the origin only for URLs that H5ResourceCORSUtil flags, and
                    // only when it yields a non-null origin.
                    if (H5ResourceCORSUtil.needAddHeader(cururl)) {
                        String allow= H5ResourceCORSUtil.getCORSUrl(apurl);
                        if (allow != null) {
                            responseHeaders.put("Access-Control-Allow-Origin", allow);
                        }
                    }
                }

                // 2.nebula_addcors跨域
                String CORSUrl = H5ResourceCORSUtil.getCORSUrl(apurl);
                // Step two needs the cross-origin check enabled, the request URL marked for
                // nebula_addcors, and non-empty page and CORS URLs.
                if (!responseHeaders.containsKey("Access-Control-Allow-Origin") && H5Utils.enableCheckCrossOrigin()
                        && !TextUtils.isEmpty(cururl) && H5Utils.containNebulaAddcors(cururl)
                        && !TextUtils.isEmpty(apurl) && !TextUtils.isEmpty(CORSUrl)) {
                    responseHeaders.put("Access-Control-Allow-Origin", CORSUrl);
                }

                // 3.chooseImage跨域
                if (!responseHeaders.containsKey("Access-Control-Allow-Origin") && H5Utils.addChooseImageCrossOrigin(cururl)
                            && !TextUtils.isEmpty(apurl) && !TextUtils.isEmpty(CORSUrl)) {
                    responseHeaders.put("Access-Control-Allow-Origin", CORSUrl);
                }

                resp.setResponseHeaders(responseHeaders);
                return resp;
            }
        }

        // Reached when there is no delegate or the delegate returned no response; the engine then
        // gets no replacement.
        return null;
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (mAPWebViewClient != null) {
            mAPWebViewClient.onReceivedError(mAPWebView, errorCode, description, failingUrl);
        }
    }

    @Override
    public String populateErrorPage(WebView view, String errCode, int errType, String errorMessage) {
        // Always returns an empty string.
        return "";
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (mAPWebViewClient != null) {
            // The delegate gets status 0 and an empty URL when the response or request is missing.
            int statusCode = 0;
            String referrer= "";
            if (errorResponse != null) statusCode = errorResponse.getStatusCode();
            // Despite the variable name, this is the failing request's own URL.
            if (request != null) referrer = request.getUrl().toString();
            mAPWebViewClient.onReceivedHttpError(mAPWebView, statusCode, referrer);
        }
    }

    @Override
    public void onReceivedDispatchResponse(HashMap<String, String> responseInfo) {
        if (mAPWebViewClient != null) {
            // The whole response map goes to the delegate first; the finish-load report below
            // needs more parsing.
            mAPWebViewClient.onResourceResponse(mAPWebView, responseInfo);
        }
        try {
            // A missing or non-numeric code or size throws here and is caught and logged as a
            // warning.
            int code = Integer.parseInt(responseInfo.get("httpcode"));
            // Only status 200 reports a finished resource, with its URL and byte size; other codes
            // stop after onResourceResponse.
            if (200 == code) {
                String url = responseInfo.get("url");
                long dataSize = Long.parseLong(responseInfo.get("size"));
                mAPWebViewClient.onResourceFinishLoad(mAPWebView, url, dataSize);
            }
        } catch (Exception e) {
            H5Log.w(TAG, "onResourceFinishLoad error: " + e);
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
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (mAPWebViewClient != null) {
            // The engine's handler and error are wrapped; the wrapper is given 0 and null along
            // with the original error.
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
        if (mAPWebViewClient != null) {
            return mAPWebViewClient.shouldOverrideKeyEvent(mAPWebView, event);
        }
        return false;
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        // Unlike the other forwarders, this one also requires the adapter to be set.
        if (mAPWebView != null && mAPWebViewClient != null) {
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
            // The engine's first non-empty paint is reported to the delegate as its first visual
            // render.
            mAPWebViewClient.onFirstVisuallyRender(mAPWebView);
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        H5Log.d(TAG, "onRenderProcessGone didCrash: " + detail.didCrash()
                + ", rendererPriorityAtExit: " + detail.rendererPriorityAtExit());
        // Resets the tracked render state to "inited" with -1 values, and the method reports false
        // to the engine.
        MYWebMultiProcess.changeRenderState(-1, -1, "inited", "");
        return false;
    }

    @Override
    public void onGpuProcessGone(String reason) {
        H5Log.d(TAG, "onGpuProcessGone " + reason);
        // Logs the reason, then leaves the default handling to the superclass.
        super.onGpuProcessGone(reason);
    }
}
