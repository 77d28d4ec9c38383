/*
 * Keeps a singleton registry of WebViews keyed by weak references, holding each one's lifecycle
 * state, last URL, embedded-H5 flag and bind data, all guarded by locking the map.
 * changeWebViewState is the main path: it updates or adds the entry, counts WebViews created while
 * the render is in ANR, and on destroy may call MYWebMultiProcess.killAnrRenderProcess. That call
 * in turn asks isAllowedForceResetRender, which reads the embed flags set by
 * setWebViewEmbedH5Page. The other queries scan the map for the first live WebView that is bound
 * or reports a core status.
 */
package com.alipay.mywebview.sdk_shell.multiprocess;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mywebview.sdk.WebView;
import com.alipay.mywebview.sdk.WebViewCoreStatus;
import com.alipay.mywebview.sdk_shell.util.MYWebCoreUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WebViewManager {

    private static final String TAG = "MYWeb:WebViewManager";
    public static final String WEBVIEW_LIFE_STATE_CREATE = "create";
    public static final String WEBVIEW_LIFE_STATE_LOAD = "load";
    public static final String WEBVIEW_LIFE_STATE_FINISH = "finish";
    public static final String WEBVIEW_LIFE_STATE_DESTROY = "destroy";

    /**
     * WeakReference keys use identity equality, so every lookup scans all keys and compares
     * ref.get() with the WebView. Removal needs a match with a live WebView, so queries skip
     * entries whose WebView is gone by checking ref.get() for null.
     */
    private final Map<WeakReference<WebView>, WebviewState> webviewStateMap = new HashMap();
    private String mLastCommittedUrl;

    private static WebViewManager sInstance = new WebViewManager();

    /**
     * Defaults describe a WebView first registered through setWebViewBindStatus: state create, no
     * URL, and hostId -1 until it is bound.
     */
    public static class WebviewState {
        public String url;
        public boolean embedH5Page = false;
        public String state = WEBVIEW_LIFE_STATE_CREATE;
        public boolean isBind = false;
        public int hostId = -1;
    }

    private WebViewManager() {

    }

    public static WebViewManager getInstance() {
        return sInstance;
    }

    public void changeWebViewState(WebView webview, String state) {
        if (null == webview || TextUtils.isEmpty(state)) {
            RVLogger.d(TAG, "some info is error state: " + state);
            return;
        }

        try {
            // The URL is read before taking the lock. An empty URL leaves the stored URL
            // unchanged.
            String url = webview.getUrl();
            RVLogger.d(TAG, "add webview state webview : " + webview + " state: " + state + " url: " + url);

            int webSize = 0;
            String tagUrl = "";
            synchronized (webviewStateMap) {
                WeakReference<WebView> tagref = null;
                // A single last committed URL is kept across all WebViews, so getLastCommittedUrl
                // returns whichever WebView reported one most recently.
                if (!TextUtils.isEmpty(webview.getLastCommittedUrl())) {
                    this.mLastCommittedUrl = webview.getLastCommittedUrl();
                }

                for (WeakReference<WebView> ref : webviewStateMap.keySet()) {
                    if (ref.get() == webview) {
                        this.webviewStateMap.get(ref).state = state;
                        if (!TextUtils.isEmpty(url)) {
                            this.webviewStateMap.get(ref).url = url;
                        }
                        // tagUrl takes the stored URL, so a destroy that arrives with an empty
                        // current URL still compares the earlier URL against the ANR URL.
                        if (!TextUtils.isEmpty(this.webviewStateMap.get(ref).url)) {
                            tagUrl = this.webviewStateMap.get(ref).url;
                        }
                        tagref = ref;
                    }
                }

                // Counts creates while the render state contains anr.
                // MYWebMultiProcess.changeRenderState resets the counter on a transition out of
                // resume or inited.
                if (WEBVIEW_LIFE_STATE_CREATE.equalsIgnoreCase(state) && MYWebMultiProcess.sMYWebChromeRenderState.contains(MYWebMultiProcess.VAL_RENDER_STATE_ANR)) {
                    MYWebMultiProcess.sMYWebANRCreateWebviewCount++;
                }

                if (WEBVIEW_LIFE_STATE_DESTROY.equalsIgnoreCase(state)) {
                    if (null != tagref) {
                        this.webviewStateMap.remove(tagref);
                    }
                    // webSize is set only on destroy and counts the remaining entries, including
                    // any whose WebView is gone. It stays 0 for other states.
                    webSize = this.webviewStateMap.size();
                } else if (null == tagref) {
                    WeakReference<WebView> webViewWeakReference = new WeakReference<>(webview);
                    WebviewState webviewState = new WebviewState();
                    webviewState.state = state;
                    webviewState.url = url;
                    webviewStateMap.put(webViewWeakReference, webviewState);
                }
            }

            RVLogger.d(TAG, "webviewSize: " + webSize + " state: " + MYWebMultiProcess.sMYWebChromeRenderState + " anrUrl: " + MYWebMultiProcess.sMYWebChromeRenderANRUrl);
            // A kill is considered only on destroy while the render is in anr, and only for the
            // WebView whose URL was flagged or when at most one entry remains.
            if (WEBVIEW_LIFE_STATE_DESTROY.equalsIgnoreCase(state)
                    && MYWebMultiProcess.VAL_RENDER_STATE_ANR.equalsIgnoreCase(MYWebMultiProcess.sMYWebChromeRenderState)
                    && (tagUrl.equalsIgnoreCase(MYWebMultiProcess.sMYWebChromeRenderANRUrl) || webSize <= 1)
            ) {
                // The threshold defaults to 1 when the config is missing or not a number. Example:
                // with threshold 1, three creates during the ANR give reason 2 (kill allowed),
                // while one create gives reason 5 (logged only).
                int killConfig = Integer.parseInt(Integer.toBinaryString(1));
                try {
                    killConfig = Integer.parseInt(RVProxy.get(RVConfigService.class).getConfig("myweb_renderer_anr_kill_process", Integer.toBinaryString(1)));
                } catch (Throwable throwable) {
                    RVLogger.d(TAG, "parse killConfig error" + throwable.getMessage());
                }

                Map<String, Object> extras = new HashMap<>();
                extras.put("webviewCount", MYWebMultiProcess.sMYWebANRCreateWebviewCount);
                MYWebMultiProcess.killAnrRenderProcess(MYWebMultiProcess.sMYWebANRCreateWebviewCount > killConfig ? 2 : 5, extras);
            }

            RVLogger.d(TAG, " current state :  state: " + MYWebMultiProcess.sMYWebChromeRenderState + " count: " + MYWebMultiProcess.sMYWebANRCreateWebviewCount + " url: " + MYWebMultiProcess.sMYWebChromeRenderANRUrl);
        } catch (Throwable throwable) {
            // Any failure, including one from the WebView calls or the kill path, is logged and
            // swallowed, so a lifecycle report never throws to the caller.
            RVLogger.d(TAG, " changeWebViewState error: " + throwable.getMessage());
        }
    }

    /**
     * Only marks a WebView that is already registered; an unknown one is ignored.
     */
    public void setWebViewEmbedH5Page(WebView webview) {
        synchronized (webviewStateMap) {
            for (WeakReference<WebView> ref : webviewStateMap.keySet()) {
                if (ref.get() == webview) {
                    webviewStateMap.get(ref).embedH5Page = true;
                }
            }
        }
    }

    /**
     * Any live WebView with embedded H5 blocks a forced reset; an empty map allows it.
     */
    public boolean isAllowedForceResetRender() {
        synchronized (webviewStateMap) {
            for (WeakReference<WebView> ref : webviewStateMap.keySet()) {
                WebviewState state = webviewStateMap.get(ref);
                if (ref.get() != null && state.embedH5Page) {
                    return false;
                }
            }
            return true;
        }
    }

    public String getLastCommittedUrl() {
        synchronized (webviewStateMap) {
            return this.mLastCommittedUrl;
        }
    }

    /**
     * Returns the child process info of the first live WebView with a non-null core status, in
     * HashMap iteration order, or null if there is none.
     */
    public Map<String, String> getWebViewCoreStatus() {
        //遍历，试图获取CoreStatus，拿到一个可用的就不再走后续逻辑
        synchronized (webviewStateMap) {
            for (WeakReference<WebView> ref : webviewStateMap.keySet()) {
                WebView webView = ref.get();
                WebViewCoreStatus currStatus = null;

                if (webView != null) {
                    currStatus = webView.getCoreStatus();
                }

                if (currStatus != null) {
                    return currStatus.childProcessInfo;
                }
            }
        }

        return null;
    }

    /**
     * Unlike setWebViewEmbedH5Page, this registers an unknown WebView with state create and no
     * URL, so a later changeWebViewState finds and updates it.
     */
    public void setWebViewBindStatus(WebView webview) {
        WeakReference<WebView> tagref = null;
        synchronized (webviewStateMap) {
            for (WeakReference<WebView> ref : webviewStateMap.keySet()) {
                if (ref.get() == webview) {
                    WebviewState state = webviewStateMap.get(ref);
                    if (state != null) {
                        state.isBind = true;
                        state.hostId = MYWebCoreUtils.getProcessHostId(webview);
                    }
                    tagref = ref;
                }
            }

            if (null == tagref) {
                WeakReference<WebView> webViewWeakReference = new WeakReference<>(webview);
                WebviewState webviewState = new WebviewState();
                webviewState.isBind = true;
                webviewState.hostId = MYWebCoreUtils.getProcessHostId(webview);
                webviewStateMap.put(webViewWeakReference, webviewState);
            }
        }
    }

    /**
     * True if any live registered WebView has been bound.
     */
    public boolean getWebViewBindStatus() {
        synchronized (webviewStateMap) {
            for (WeakReference<WebView> ref : webviewStateMap.keySet()) {
                WebviewState state = webviewStateMap.get(ref);
                WebView webView = ref.get();
                if (webView != null && state != null && state.isBind) {
                    return true;
                }
            }
            return false;
        }
    }

    public void reloadWebview(int resetPid, int resetTid) {
        synchronized (webviewStateMap) {
            for (WeakReference<WebView> ref : webviewStateMap.keySet()) {
                WebView webView = ref.get();
            }
        }
    }
}
