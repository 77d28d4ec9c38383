/*
 * Keeps one WebviewState per WebView in a map keyed by weak references, holding lifecycle state,
 * URL, embedded-page flag, bind flag and host id, with all access under the map's lock.
 * changeWebViewState is the main path: it updates or adds the WebView's entry, counts creates
 * while MYWebMultiProcess reports an ANR, and on a destroy during an ANR asks MYWebMultiProcess to
 * reset the renderer. The query methods scan the map and skip entries whose WebView has been
 * collected; isAllowedForceResetRender feeds MYWebMultiProcess's reset decision.
 */
package com.alipay.mobile.nebulamyweb.sdk_shell.multiprocess;

import android.text.TextUtils;

import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebulamyweb.sdk_shell.util.MYWebCoreUtils;
import com.alipay.mobile.nebulamyweb.util.H5ConfigUtil;
import com.alipay.mywebview.sdk.WebView;
import com.alipay.mywebview.sdk.WebViewCoreStatus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WebViewManager {
    private static final String TAG = "MYWeb:WebViewManager";


    public static final String WEBVIEW_LIFE_STATE_CREATE = "create";
    public static final String WEBVIEW_LIFE_STATE_DESTROY = "destroy";
    public static final String WEBVIEW_LIFE_STATE_LOAD = "load";
    public static final String WEBVIEW_LIFE_STATE_FINISH = "finish";

    /**
     * Eagerly created singleton; the constructor is private.
     */
    private static WebViewManager sInstance = new WebViewManager();
    /**
     * WeakReference keys compare by identity, so lookups scan the keys and compare ref.get() with
     * the WebView instead of calling get on the map.
     */
    private final Map<WeakReference<WebView>, WebviewState> webviewStateMap = new HashMap<>();
    /**
     * Last non-empty committed URL seen on any WebView passed to changeWebViewState.
     */
    private String mLastCommittedUrl;

    private WebViewManager() {
    }
    public static WebViewManager getInstance() {
        return sInstance;
    }

    public void changeWebViewState(WebView webview, String state) {
        // A null WebView or an empty state is logged and ignored.
        if (null == webview || TextUtils.isEmpty(state)) {
            H5Log.d(TAG, "some info is error state: " + state);
            return;
        }

        // Any exception in the body is logged and swallowed.
        try {
            String url = webview.getUrl();
            // Ends as the matched entry's stored URL (the new one if non-empty, else the old one),
            // or empty when the WebView wasn't tracked; compared against the ANR URL below.
            String assocUrl = "";
            H5Log.d(TAG, "add webview state webview : " + webview + " state: " + state + " url: " + url);
            // Stays 0 except on destroy, where it becomes the number of entries left after
            // removal.
            int webviewCount = 0;
            synchronized (webviewStateMap) {
                WeakReference<WebView> findWebview = null;
                if (!TextUtils.isEmpty(webview.getLastCommittedUrl())) {
                    mLastCommittedUrl = webview.getLastCommittedUrl();
                }
                // Scans every entry: the state is always overwritten, the URL only by a non-empty
                // value.
                for (WeakReference<WebView> ref : webviewStateMap.keySet()) {
                    if (ref.get() == webview) {
                        findWebview = ref;
                        webviewStateMap.get(ref).state = state;
                        if (!TextUtils.isEmpty(url)) {
                            webviewStateMap.get(ref).url = url;
                        }
                        if (!TextUtils.isEmpty(webviewStateMap.get(ref).url)) {
                            assocUrl = webviewStateMap.get(ref).url;
                        }
                    }
                }
                // A create while the renderer state contains "anr" bumps the shared counter, which
                // changeRenderState zeroes when leaving resume or inited.
                if (WebViewManager.WEBVIEW_LIFE_STATE_CREATE.equalsIgnoreCase(state) &&
                        MYWebMultiProcess.sMYWebChromeRenderState.contains(MYWebMultiProcess.VAL_RENDER_STATE_ANR)) {
                    MYWebMultiProcess.sMYWebANRCreateWebviewCount++;
                }
                // A destroy removes the entry; any other state adds a new entry for an untracked
                // WebView.
                if (WebViewManager.WEBVIEW_LIFE_STATE_DESTROY.equalsIgnoreCase(state)) {
                    if (findWebview != null) {
                        webviewStateMap.remove(findWebview);
                    }
                    webviewCount = webviewStateMap.size();
                } else {
                    // WebView 创建和加载，须加入管理
                    if (findWebview == null) {
                        findWebview = new WeakReference<>(webview);
                        WebviewState webviewState = new WebviewState();
                        webviewState.state = state;
                        webviewState.url = url;
                        webviewStateMap.put(findWebview, webviewState);
                    }
                }
            }

            H5Log.d(TAG, "webviewSize: " + webviewCount + " state: " + MYWebMultiProcess.sMYWebChromeRenderState + " anrUrl: " + MYWebMultiProcess.sMYWebChromeRenderANRUrl);
            // A reset is asked for only on a destroy during anr when the WebView's URL matches the
            // ANR URL ignoring case, or at most one WebView is left after removal.
            if (WEBVIEW_LIFE_STATE_DESTROY.equalsIgnoreCase(state) &&
                    MYWebMultiProcess.VAL_RENDER_STATE_ANR.equalsIgnoreCase(MYWebMultiProcess.sMYWebChromeRenderState) &&
                    (assocUrl.equalsIgnoreCase(MYWebMultiProcess.sMYWebChromeRenderANRUrl) || webviewCount <= 1)) {

                // Threshold defaults to 1; the default string is the binary form of 1, which is
                // "1", and a parse failure keeps 1.
                int killConfig = 1;
                try {
                    String config = H5ConfigUtil.getConfig("myweb_renderer_anr_kill_process", Integer.toBinaryString(killConfig));
                    killConfig = Integer.parseInt(config);
                } catch (Throwable exception) {
                    H5Log.d(TAG, "parse killConfig error" + exception.getMessage());
                }

                Map<String, Object> anrCountMap = new HashMap<>();
                anrCountMap.put("webviewCount", MYWebMultiProcess.sMYWebANRCreateWebviewCount);
                // Example: threshold 1 and 2 WebViews created during the ANR gives 2 > 1, reason
                // 2, which may kill; just 1 gives reason 5, which only logs.
                MYWebMultiProcess.killAnrRenderProcess(MYWebMultiProcess.sMYWebANRCreateWebviewCount > killConfig ?
                        MYWebMultiProcess.MYWEB_ANR_WEBVIEW_DESTROYED : MYWebMultiProcess.MYWEB_ANR_WEBVIEW_OPEN_LIMIT, anrCountMap);
            }
            H5Log.d(TAG, " current state :  state: " + MYWebMultiProcess.sMYWebChromeRenderState + " count: " + MYWebMultiProcess.sMYWebANRCreateWebviewCount + " url: " + MYWebMultiProcess.sMYWebChromeRenderANRUrl);
        } catch (Throwable throwable) {
            H5Log.d(TAG, " changeWebViewState error: " + throwable.getMessage());
        }
    }

    /**
     * Only flags a WebView already tracked; an untracked one is ignored and gets no entry.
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
     * False as soon as any live tracked WebView is marked as an embedded H5 page.
     */
    public boolean isAllowedForceResetRender() {
        synchronized (webviewStateMap) {
            for (WeakReference<WebView> webViewWeakReference : webviewStateMap.keySet()) {
                if (webViewWeakReference.get() != null && webviewStateMap.get(webViewWeakReference).embedH5Page) {
                    return false;
                }
            }
        }
        return true;
    }

    public String getLastCommittedUrl() {
        synchronized (webviewStateMap) {
            return mLastCommittedUrl;
        }
    }

    /**
     * Returns childProcessInfo of the first live WebView with a non-null core status in HashMap
     * iteration order, so which one is not fixed; null when none.
     */
    public Map<String, String> getWebViewCoreStatus() {
        synchronized (webviewStateMap) {
            for (WeakReference<WebView> weakReference : webviewStateMap.keySet()) {
                WebView webView = weakReference.get();
                if (webView == null) {
                    continue;
                }
                WebViewCoreStatus coreStatus = webView.getCoreStatus();
                if (coreStatus != null) {
                     return coreStatus.childProcessInfo;
                }
            }
        }
        return null;
    }

    /**
     * Unlike setWebViewEmbedH5Page, adds an entry when the WebView isn't tracked; that entry keeps
     * the default create state and a null URL.
     */
    public void setWebViewBindStatus(WebView webview) {
        synchronized (webviewStateMap) {
            WeakReference<WebView> findWebview = null;
            for (WeakReference<WebView> ref : webviewStateMap.keySet()) {
                if (ref.get() == webview) {
                    WebviewState webState = webviewStateMap.get(ref);
                    if (null != webState) {
                        webState.isBind = true;
                        webState.hostId = MYWebCoreUtils.getProcessHostId(webview);
                    }
                    findWebview = ref;
                }
            }

            if (findWebview == null) {
                findWebview = new WeakReference<>(webview);
                WebviewState webviewState = new WebviewState();
                webviewState.isBind = true;
                webviewState.hostId = MYWebCoreUtils.getProcessHostId(webview);
                webviewStateMap.put(findWebview, webviewState);
            }
        }
    }

    /**
     * True if any live tracked WebView is marked bound.
     */
    public boolean getWebViewBindStatus() {
        synchronized (webviewStateMap) {
            for (WeakReference<WebView> reference : webviewStateMap.keySet()) {
                WebviewState webviewState = webviewStateMap.get(reference);
                // 任一 WebView 所属的进程被绑定，即 true
                if (reference.get() != null && webviewState != null && webviewState.isBind) {
                    return true;
                }
            }
        }
        return false;
    }

    public void reloadWebview(int statePid, int stateTid) {
        synchronized (webviewStateMap) {
            for (WeakReference<WebView> ref : webviewStateMap.keySet()) {
                WebView webview = ref.get();
            }
        }
    }

    /**
     * Defaults for a new entry: state create, no URL, not embedded, not bound, host id -1.
     */
    public static class WebviewState {
        public String state = WebViewManager.WEBVIEW_LIFE_STATE_CREATE;
        public String url;
        public boolean embedH5Page = false;
        public boolean isBind = false;
        public int hostId = -1;
    }
}
