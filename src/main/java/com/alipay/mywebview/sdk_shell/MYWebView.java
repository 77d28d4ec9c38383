/*
 * Adapts the SDK WebView, created as the inner WebViewEx subclass, to the APWebView and
 * APWebViewPerformance interfaces. Most methods forward to that view or wrap SDK types such as
 * back/forward lists, message ports and value callbacks in their AP equivalents. The constructor
 * builds a WebViewConfig from the app and binds the app and page. It also installs a
 * render-process client that terminates an unresponsive renderer or falls back to in-process mode.
 * setPage can build or reuse a worker and install a service worker client that serves worker
 * scripts. Static fields shared by all instances track first creation, one pre-created view and
 * the last unresponsive renderer, while WebViewManager is told about create, load and destroy.
 */
package com.alipay.mywebview.sdk_shell;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Worker;
import com.alibaba.ariver.kernel.api.track.EventTracker;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.FileUtils;
import com.alibaba.ariver.kernel.common.utils.RVKernelUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.pipeline.TaskControlManager;
import com.alipay.mobile.nebulax.engine.api.H5ConfigUtil;
import com.alipay.mobile.nebulax.integration.mpaas.myweb.MYWebStatesHandler;
import com.alipay.mywebview.adapter.APWebViewAdapter;
import com.alipay.mywebview.sdk.ServiceWorkerClient;
import com.alipay.mywebview.sdk.ServiceWorkerController;
import com.alipay.mywebview.sdk.WebBackForwardList;
import com.alipay.mywebview.sdk.WebMessage;
import com.alipay.mywebview.sdk.WebMessagePort;
import com.alipay.mywebview.sdk.WebResourceRequest;
import com.alipay.mywebview.sdk.WebResourceResponse;
import com.alipay.mywebview.sdk.WebView;
import com.alipay.mywebview.sdk.WebViewConfig;
import com.alipay.mywebview.sdk.WebViewRenderProcess;
import com.alipay.mywebview.sdk.WebViewRenderProcessClient;
import com.alipay.mywebview.sdk.extension.EmbedViewConfig;
import com.alipay.mywebview.sdk.extension.IEmbedView;
import com.alipay.mywebview.sdk.extension.IEmbedViewContainer;
import com.alipay.mywebview.sdk.setup.SdkVersionConstants;
import com.alipay.mywebview.sdk_shell.multiprocess.WebViewManager;
import com.alipay.mywebview.sdk_shell.myworker.NXMYWorker;
import com.alipay.mywebview.sdk_shell.util.MYWebConfigUtil;
import com.alipay.mywebview.sdk_shell.util.MYWebCoreUtils;
import com.mpaas.mriver.nebula.api.webview.APDownloadListener;
import com.mpaas.mriver.nebula.api.webview.APHitTestResult;
import com.mpaas.mriver.nebula.api.webview.APWebBackForwardList;
import com.mpaas.mriver.nebula.api.webview.APWebChromeClient;
import com.mpaas.mriver.nebula.api.webview.APWebMessage;
import com.mpaas.mriver.nebula.api.webview.APWebMessagePort;
import com.mpaas.mriver.nebula.api.webview.APWebSettings;
import com.mpaas.mriver.nebula.api.webview.APWebView;
import com.mpaas.mriver.nebula.api.webview.APWebViewClient;
import com.mpaas.mriver.nebula.api.webview.APWebViewListener;
import com.mpaas.mriver.nebula.api.webview.APWebViewPerformance;
import com.mpaas.mriver.nebula.api.webview.H5ScrollChangedCallback;
import com.mpaas.mriver.nebula.api.webview.IH5EmbedViewJSCallback;
import com.mpaas.mriver.nebula.api.webview.WebViewType;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class MYWebView implements APWebView, APWebViewPerformance {
  private static final String TAG = "MYWebView";
  /**
   * Supplies the embed view manager to getEmbedView and receives over-scroll and detach events
   * from WebViewEx; stays null until setAPWebViewListener is called.
   */
  private APWebViewListener mAPWebViewListener;
  private WebView mWebView;
  private MYWebViewClient mWebViewClient;
  private MYWebChromeClient mWebChromeClient;
  private App mNebulaXApp;
  private Page mNebulaXPage;
  private NXMYWorker mNXMYWorker;
  private MYWebSettings mWebSettings;
  /**
   * Copied from sIsFirstCreateWebView in the constructor, so it is true only for the first
   * instance constructed while this class is loaded.
   */
  private boolean mIsFirstCreateWebView;
  private H5ScrollChangedCallback mScrollChangedCallback;
  private static boolean sIsFirstCreateWebView = true;
  private static int renderProcessGoneCount = 0;
  private Context mContext;
  /**
   * Set by destroy; reload checks it and does nothing afterwards.
   */
  private boolean mIsWebViewDestroyed = false;
  /**
   * Once set by disableCanGoBack, canGoBack reports false; nothing in this class clears it again.
   */
  boolean mDisableCanGoBack = false;
  /**
   * Set by every constructor and never reset; volatile so preCreateForMultiProcess sees the write
   * even when called from another thread.
   */
  private static volatile boolean sHasCreatedWebView = false;

  /**
   * When false, WebViewEx.coreOverScrollBy returns before notifying the listener; changed by
   * disableScroll and setScrollable.
   */
  private boolean mScrollable = true;

  /**
   * Static, so a render process reported unresponsive through several instances is handled by the
   * first report only.
   */
  private static WebViewRenderProcess sLastUnresponsiveProcess;

  private static final String INIT_MYWORKER_JS_PRE = "window.mywebmyworker = new MYWorker(\"myworkerjs.js\", \"MYWorker";
  private static final String INIT_MYWORKER_JS_POST = "\");var firstMsgFromWorker = true;\n" +
          "console.log(\"AlipayJSBridgeReady\");\n" +
          "console.log(\"MYWorker created \" + !!window.mywebmyworker);\n" +
          "var renderReadyMsg = {action: \"renderReady\", viewId: window.APVIEWID};\n" +
          "mywebmyworker.port.postMessage(renderReadyMsg);\n" +
          "AlipayJSBridge.startupParams.hasNativeCanvas=false;\n" +
          "mywebmyworker.port.onmessage = function (event) {\n" +
          "        var msg = event.data;\n" +
          "        if (msg.handlerName === 'postMessage') {\n" +
          "          if (msg.data.viewId != undefined && msg.data.viewId != window.APVIEWID) {\n" +
          "            console.log(\"MYWorker session not match\", msg.data.viewId, window.APVIEWID, JSON.stringify(msg));\n" +
          "            return;\n" +
          "          }\n" +
          "          if (firstMsgFromWorker) {\n" +
          "            console.log(\"FirstMsgFromWorker\");" +
          "            firstMsgFromWorker = false;\n" +
          "          }\n" +
          "          var clientId = 'native_' + Date.now();\n" +
          "          var resp = {\n" +
          "            clientId: clientId,\n" +
          "            param:  msg,\n" +
          "            func: 'message',\n" +
          "            keepCallback: false\n" +
          "          };\n" +
          "\n" +
          "          resp.func && AlipayJSBridge.trigger(resp.func, resp.param, resp.clientId)\n" +
          "        } else {\n" +
          "          mywebmyworker.port.callNative(\"MYWorker-h5container.message: \" + msg);\n" +
          "        }\n" +
          "};";

  /**
   * create MYWebView
   *
   * @param pContext
   * @param app
   * @param page
   * @param bundle
   * @param skipConfig
   *            skip render config, as for the preloaded webview.
   */
  public MYWebView(final Context pContext, App app, Page page, Bundle bundle, boolean skipConfig) {
    RVLogger.d(TAG, "MYWebView app is " + app + ", " + this) ;
    // Recorded first, so any later preCreateForMultiProcess call returns early.
    sHasCreatedWebView = true;
    mContext = pContext;
    handleSoftInputMode(mContext);
    WebViewConfig config = new WebViewConfig();
    // The type is chosen from the app before the rest of the config, and is kept even when
    // skipConfig is true.
    config.renderViewType = getRenderViewTypeByConfig(app);
    // preCreateForMultiProcess passes true, so the pre-created view gets only the render type and,
    // when an app is given, the appId.
    if (!skipConfig) {
      MYWebConfigUtil.configForMYRender(config, app, bundle);
    }
    if (app != null) {
      config.appId = app.getAppId();
    }
    // Must exist before setApp and setPage run, because setPage calls methods on mWebView.
    mWebView = new WebViewEx(mContext, config);

    if (app != null) {
      setApp(app);
    }
    if (page != null) {
      // With only a page given, the app comes from the page; setPage then overwrites mNebulaXApp
      // with page.getApp() in any case.
      if (app == null) {
        setApp(page.getApp());
      }
      setPage(page);
    }

    mWebView.setWebViewRenderProcessClient(new WebViewRenderProcessClient() {
      @Override
      public void onRenderProcessUnresponsive(
          WebView view, WebViewRenderProcess renderProcess) {
        // Identity comparison: a repeated report of the same renderer is logged and ignored, so
        // terminate is attempted once per process object.
        if (sLastUnresponsiveProcess == renderProcess) {
          LoggerFactory.getTraceLogger().debug(TAG,
                  "onRenderProcessUnresponsive " + renderProcess + " already handled.");
          return;
        }
        sLastUnresponsiveProcess = renderProcess;
        LoggerFactory.getTraceLogger().debug(TAG,
            "onRenderProcessUnresponsive " + renderProcess + " currentUrl: " + view.getLastCommittedUrl() + " lastResponsiveUrl: " + MYWebViewClient.getLastResponsiveUrl() + " app: " + mNebulaXApp);
        try {
          MYWebStatesHandler.sIsRenderUnResponse = true;
          if (mNebulaXApp != null) {
            mNebulaXApp.getAppId();
          }
        } catch (Throwable t) {
          RVLogger.e(TAG, "log exception error: " + t.getMessage());
        }

        // Enabled unless the config turns it off: the renderer is terminated, and only when
        // terminate reports false does the view try in-process mode.
        if (RVProxy.get(RVConfigService.class).getConfigBoolean("mywebiew_restore_render", true)) {
          boolean terminateSuccess = renderProcess.terminate();
          RVLogger.e(TAG, "terminate result: " + terminateSuccess);
          if (!terminateSuccess) {
            // switch to in process mode when the render process can't be terminated.
            RVLogger.e(TAG, "terminate failed, will switch to in process mode.");
            if (mWebView != null) {
              boolean switchSuccess = mWebView.switchToInProcessMode();
              RVLogger.e(TAG, "terminate failed, switch to in process mode. result=" + switchSuccess);
            }
          }
        }
      }

      @Override
      public void onRenderProcessResponsive(
          WebView view, WebViewRenderProcess renderProcess) {
        LoggerFactory.getTraceLogger().debug(TAG, "onRenderProcessResponsive " + renderProcess + " currentUrl: " + view.getLastCommittedUrl());
        // Clears the shared flag that the unresponsive callback set.
        MYWebStatesHandler.sIsRenderUnResponse = false;
      }
    });

    // Wrapped once; getSettings returns this same wrapper on every call.
    mWebSettings = new MYWebSettings(mWebView.getSettings());
    // Order matters: the static flag is read before it is cleared, so only the first construction
    // sees true.
    mIsFirstCreateWebView = sIsFirstCreateWebView;
    sIsFirstCreateWebView = false;
    if (RVKernelUtils.isDebug()) {
      // This setter is static, so in debug builds content debugging is turned on for every view.
      WebView.setWebContentsDebuggingEnabled(true);
    }
    WebViewManager.getInstance().changeWebViewState(mWebView, "create");
  }

  /**
   * Creates one spare view on the main thread using the application context inside a
   * MutableContextWrapper, so reBindContext can later swap in an Activity, and loads about:blank
   * into it. Returns at once if any instance was already constructed or the multi-process config
   * is off. A positive delay is passed on to ExecutorUtils.runOnMain; zero or a negative value
   * posts without delay.
   */
  public static void preCreateForMultiProcess(int delay) {
    if (sHasCreatedWebView) {
      RVLogger.d(TAG, "has created webview, don't need pre create.");
      return;
    }
    if (!RVProxy.get(RVConfigService.class).getConfigBoolean("h5_enable_webview_for_multi_process", true)) {
      RVLogger.d(TAG, "PrerenderNg enabled, no need create webview for multi process");
      return;
    }
    // preCreate if not created
    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        try {
          MutableContextWrapper mutableContextWrapper = new MutableContextWrapper(LauncherApplicationAgent.getInstance().getApplicationContext());
          // Checked inside the runnable, on the main thread, so several posted runnables still
          // create at most one view.
          if (sWebviewForMultiProcess == null) {
            RVLogger.d(TAG, "pre createWebView loadUrl about blank .");
            // Building it sets sHasCreatedWebView, so any later call to this method returns before
            // posting.
            sWebviewForMultiProcess = new MYWebView(mutableContextWrapper, null, null, null, true);
            sWebviewForMultiProcess.loadUrl("about:blank");
          }
        } catch (Throwable t) {
          // Any failure while creating is only logged; the field then stays null.
          RVLogger.d(TAG, t.toString());
        }
      }
    };
    if (delay > 0) {
      ExecutorUtils.runOnMain(runnable, delay);
    } else {
      ExecutorUtils.runOnMain(runnable);
    }
  }

  /**
   * Destroys and clears the spare view on the main thread. sHasCreatedWebView is never reset, so
   * preCreateForMultiProcess will not build another one afterwards.
   */
  static void releasePreCreateWebViewForMultiProcess() {
    ExecutorUtils.runOnMain(new Runnable() {
      @Override
      public void run() {
        RVLogger.d(TAG, "destroy non isolate static webview ");
        try {
          if (sWebviewForMultiProcess != null) {
            sWebviewForMultiProcess.destroy();
            sWebviewForMultiProcess = null;
          }
        } catch (Throwable t) {
          RVLogger.w(TAG, "destroy preload multi process webview error!", t);
        }
      }
    });
  }

  /**
   * Read and written only inside the main-thread runnables of preCreateForMultiProcess and
   * releasePreCreateWebViewForMultiProcess.
   */
  private static MYWebView sWebviewForMultiProcess;

  public static void onSavedMemory() {
    // Any Throwable from the static SDK call is logged and swallowed.
    try {
      WebView.onSavedMemory();
    } catch (Throwable throwable) {
      RVLogger.w(TAG, "can't call onSavedMemory !");
    }
  }

  /**
   * Leaves skipConfig false, so MYWebConfigUtil applies the full render config.
   */
  public MYWebView(final Context pContext, App app, Page page) {
    this(pContext, app, page, null, false);
  }

  private void handleSoftInputMode(Context pContext) {
    // Only an Activity has a window to configure; a MutableContextWrapper is skipped here, and
    // reBindContext applies the mode after an Activity is bound.
    if (pContext instanceof Activity) {
      // set soft input mode to adjust resize
      ((Activity)pContext).getWindow().setSoftInputMode(16);
    }
  }

  /**
   * Returns 0 when there is no app or its id is null or empty. Returns 1 when the id occurs as a
   * substring of the "myweb_gpu_surface_blacklist" config string, and 2 otherwise. For example, a
   * list "1001,2002" gives 1 for appId "2002" and 2 for "3003".
   */
  private int getRenderViewTypeByConfig(App app) {
    // render type blacklist
    if (app == null
        || app.getAppId() == null
        || app.getAppId().isEmpty()) {
      return 0;
    }
    String appInBlackList = H5ConfigUtil.getConfig("myweb_gpu_surface_blacklist");
    if (appInBlackList != null && !appInBlackList.isEmpty() && appInBlackList.contains(app.getAppId())) {
      return 1;
    }
    return 2;
  }

  @Override
  public void getStartupPerformanceStatistics(ValueCallback<String> valueCallback) {
    if (valueCallback != null) {
      valueCallback.onReceiveValue("");
    }
  }

  @Override
  public boolean isFirstCreateWebview() {
    return mIsFirstCreateWebView;
  }

  /**
   * Builds the embed view through EmbedViewUtils with the listener's embed view manager and
   * returns null when none is produced. When the "type" param is "web-view", compared without
   * case, WebViewManager is told that this view hosts an embedded H5 page.
   */
  public IEmbedView getEmbedView(EmbedViewConfig embedViewConfig, IEmbedViewContainer iEmbedViewContainer) {
    EmbedViewUtils.getElementId(String.valueOf(embedViewConfig.embedViewID), embedViewConfig.objectParam);
    IEmbedView iEmbedView = EmbedViewUtils.getIEmbedViewForNX(mAPWebViewListener.getEmbedViewManager(), embedViewConfig, iEmbedViewContainer);
    if (iEmbedView == null) {
      return null;
    }
    RVLogger.d(TAG, "getEmbedView embed view:" + iEmbedView.getView());
    if ("web-view".equalsIgnoreCase(embedViewConfig.objectParam.get("type"))) {
      WebViewManager.getInstance().setWebViewEmbedH5Page(mWebView);
    }
    return iEmbedView;
  }

  @Override
  public void addJavascriptInterface(Object object, String name) {
    mWebView.addJavascriptInterface(object, name);
  }

  @Override
  public void removeJavascriptInterface(String name) {
    mWebView.removeJavascriptInterface(name);
  }

  @Override
  public void freeMemory() {
  }

  @Override
  public void setWebContentsDebuggingEnabled(boolean enable) {
    WebView.setWebContentsDebuggingEnabled(enable);
  }

  @Override
  public void flingScroll(int vx, int vy) {
    mWebView.flingScroll(vx, vy);
  }

  @Override
  public String[] getHttpAuthUsernamePassword(String host, String realm) {
    // do nothing
    return new String[0];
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
  public boolean overlayHorizontalScrollbar() {
    // do nothing
    return false;
  }

  @Override
  public void setHorizontalScrollbarOverlay(boolean overlay) {
    mWebView.setHorizontalScrollBarEnabled(overlay);
  }

  @Override
  public boolean overlayVerticalScrollbar() {
    // do nothing
    return false;
  }

  @Override
  public void setVerticalScrollbarOverlay(boolean overlay) {
    // do nothing
  }

  @Override
  public SslCertificate getCertificate() {
    return mWebView.getCertificate();
  }

  @Override
  public void destroy() {
    mIsWebViewDestroyed = true;
    WebViewManager.getInstance().changeWebViewState(mWebView, "destroy");
    mWebView.destroy();
  }

  @Override
  public void savePassword(String host, String username, String password) {
    // do nothing
  }

  @Override
  public void setHttpAuthUsernamePassword(String host, String realm,
      String username, String password) {
    // do nothing
  }

  @Override
  public void setNetworkAvailable(boolean networkup) {
    mWebView.setNetworkAvailable(networkup);
  }

  @Override
  public APWebBackForwardList saveState(Bundle inState) {
    mWebView.saveState(inState);
    return this.copyBackForwardList();
  }

  @Override
  public APWebBackForwardList restoreState(Bundle inState) {
    final WebBackForwardList restoreState = mWebView.restoreState(inState);
    // A null result from the SDK is passed through as null instead of being wrapped.
    if (restoreState == null) {
      return null;
    }
    return new MYWebBackForwardList(restoreState);
  }

  @Override
  public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
    mWebView.loadUrl(url, additionalHttpHeaders);
    WebViewManager.getInstance().changeWebViewState(mWebView, "load");
  }

  @Override
  public void loadUrl(String url) {
    mWebView.loadUrl(url);
    WebViewManager.getInstance().changeWebViewState(mWebView, "load");
  }

  @Override
  public void execJavaScript4EmbedView(String js, final IH5EmbedViewJSCallback ih5EmbedViewJSCallback) {
    mWebView.evaluateJavascript(js, new com.alipay.mywebview.sdk.ValueCallback<String>() {
      @Override
      public void onReceiveValue(String value) {
        ih5EmbedViewJSCallback.onReceiveValue(value);
      }
    });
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
  public void loadDataWithBaseURL(String baseUrl, String data, String mimeType,
      String encoding, String historyUrl) {
    mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    WebViewManager.getInstance().changeWebViewState(mWebView, "load");
  }

  @Override
  public void evaluateJavascript(String script,
      final ValueCallback<String> valueCallback) {
    // A null callback is passed on as null instead of being wrapped.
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
    if (!mIsWebViewDestroyed) {
      mWebView.reload();
      // set the page again so that its states are applied after reload
      if (mNebulaXPage != null) {
        setPage(mNebulaXPage);
      }
    }
  }

  @Override
  public void disableCanGoBack() {
    mDisableCanGoBack = true;
  }

  @Override
  public boolean canGoBack() {
    if (mDisableCanGoBack) {
      return false;
    }
    return mWebView.canGoBack();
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
  public boolean canGoBackOrForward(int offset) {
    return mWebView.canGoBackOrForward(offset);
  }

  @Override
  public void goBackOrForward(int offset) {
    mWebView.goBackOrForward(offset);
  }

  @Override
  public void setScale(float scale) {
    // do nothing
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
    final WebBackForwardList copyBackForwardList = mWebView.copyBackForwardList();
    return new MYWebBackForwardList(copyBackForwardList);
  }

  @Override
  public void setWebViewClient(APWebViewClient client) {
    mWebViewClient = new MYWebViewClient(new APWebViewAdapter(this), client, mNebulaXPage);
    mWebView.setWebViewClient(mWebViewClient);
    if (mContext instanceof Activity) {
      setInputListener();
    }
  }

  @Override
  public void setDownloadListener(APDownloadListener listener) {
    MYWebDownloadListener downloadListener = new MYWebDownloadListener(listener);
    mWebView.setDownloadListener(downloadListener);
  }

  @Override
  public void setWebChromeClient(APWebChromeClient client) {
    mWebChromeClient = new MYWebChromeClient(new APWebViewAdapter(this), client, mNXMYWorker);
    mWebView.setWebChromeClient(mWebChromeClient);
  }

  public APWebViewClient getWebViewClient() {
    // Returns the caller's original client, or null before any client is set.
    return mWebViewClient == null ? null : mWebViewClient.getAPWebViewClient();
  }

  public APWebChromeClient getWebChromeClient() {
    return mWebChromeClient == null ? null : mWebChromeClient.getAPWebChromeClient();
  }

  @Override
  public APWebSettings getSettings() {
    return mWebSettings;
  }

  @Override
  public APHitTestResult getHitTestResult() {
    MYWebHitTestResult hitTestResult = new MYWebHitTestResult(mWebView.getHitTestResult());
    return hitTestResult;
  }

  @Override
  public Picture capturePicture() {
    return mWebView.capturePicture();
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
  public String getVersion() {
    return "MYWebView/" + SdkVersionConstants.PRODUCT_VERSION;
  }

  @Override
  public WebViewType getType() {
    return WebViewType.MYWEB;
  }

  @Override
  public float getScale() {
    return mWebView.getScale();
  }

  @Override
  public void disableScroll() {
    mScrollable = false;
  }

  public void setScrollable(boolean scrollable) {
    mScrollable = scrollable;
  }

  @Override
  public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
    mWebView.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
  }

  @Override
  public void setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled) {
    mWebView.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
  }

  @Override
  public void setOnScrollChangedCallback(H5ScrollChangedCallback callback) {
    mScrollChangedCallback = callback;
  }

  @Override
  public int getScrollY() {
    return mWebView.getCoreScrollY();
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    return mWebView.dispatchKeyEvent(event);
  }

  /**
   * If the "ta_map_use_map_view" JSON maps this appId to 1, or the API level is outside 26 to 33,
   * or "myweb_current_page_snapshot" is off, the SDK snapshot is used. Otherwise the window's
   * visible display frame is copied into snapshot with PixelCopy, ignoring srcRect, destRect,
   * isForce and bgColor. mContext must be an Activity on that path; any Throwable, including a
   * failed cast, returns false.
   */
  @Override
  public boolean getCurrentPageSnapshot(Rect srcRect, Rect destRect, Bitmap snapshot,
      boolean isForce, int bgColor) {
    try {
      boolean isBiz = false;
      JSONObject object = RVProxy.get(RVConfigService.class).getConfigJSONObject(
              "ta_map_use_map_view");
      if (object != null && mNebulaXApp != null) {
        isBiz = object.getIntValue(mNebulaXApp.getAppId()) == 1;
      }
      boolean preRender = !isBiz && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
              && Build.VERSION.SDK_INT < 34
              && RVProxy.get(RVConfigService.class)
              .getConfigBoolean("myweb_current_page_snapshot", true);
      if (preRender) {
        final Window window = ((Activity) mContext).getWindow();
        final View view = window.getDecorView();
        final Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        // The latch blocks the caller until the copy finishes; a one-element array lets the
        // anonymous listener write the result, since captured locals must be effectively final.
        final CountDownLatch copyLatch = new CountDownLatch(1);
        final boolean[] copySuccess = new boolean[1];
        // The callback runs on its own thread because the calling thread is blocked in await; a
        // main-thread caller waiting on a main-looper callback would never resume.
        HandlerThread copyThread = new HandlerThread("MYWebViewSnapshot");
        copyThread.start();
        try {
          PixelCopy.request(window, rect, snapshot, new PixelCopy.OnPixelCopyFinishedListener() {
            @Override
            public void onPixelCopyFinished(int result) {
              copySuccess[0] = result == PixelCopy.SUCCESS;
              if (result == PixelCopy.SUCCESS) {
                LoggerFactory.getTraceLogger().info(TAG, "getCurrentPageSnapshot PixelCopy success");
              } else {
                LoggerFactory.getTraceLogger().error(TAG, "getCurrentPageSnapshot PixelCopy failure");
              }
              copyLatch.countDown();
            }
          }, new Handler(copyThread.getLooper()));
          // Waits until the copy has finished and returns whether it succeeded.
          copyLatch.await();
        } finally {
          // In finally, so the helper thread is stopped even when request throws or the wait is
          // interrupted.
          copyThread.quitSafely();
        }
        return copySuccess[0];
      }
      return mWebView.getCurrentPageSnapshot(srcRect, destRect, snapshot, isForce, bgColor);
    } catch (Throwable t) {
      RVLogger.w(TAG, "getCurrentPageSnapshot exception", t);
    }
    return false;
  }

  @Override
  public APWebMessagePort[] createWebMessageChannel() {
    try {
      final WebMessagePort[] webMessagePorts = mWebView.createWebMessageChannel();
      APWebMessagePort port1 = new MYWebMessagePort(webMessagePorts[0]);
      APWebMessagePort port2 = new MYWebMessagePort(webMessagePorts[1]);
      return new APWebMessagePort[] {port1, port2};
    } catch (Throwable t) {
      RVLogger.w(TAG, "createWebMessageChannel exception", t);
    }
    return null;
  }

  @Override
  public void postWebMessage(APWebMessage message, Uri targetOrigin) {
    try {
      APWebMessagePort[] ports = message.getPorts();
      WebMessagePort[] mywebports = null;
      if (ports != null) {
        mywebports = new WebMessagePort[ports.length];
        for(int i = 0; i < ports.length; i++) {
          mywebports[i] = ((MYWebMessagePort)ports[i]).getWebMessagePort();
        }
      }
      WebMessage webMessage = new WebMessage(message.getData(), mywebports);
      mWebView.postWebMessage(webMessage, targetOrigin);
    } catch (Throwable t) {
      RVLogger.w(TAG, "postWebMessage exception", t);
    }
  }

  public String getLastCommittedUrl() {
    return mWebView.getLastCommittedUrl();
  }

  public String getContentsMimeType() {
    return mWebView.getContentsMimeType();
  }

  public void sendJavaEvent(String event) {
    mWebView.sendJavaEvent(event);
  }

  public void setApp(App app) {
    // The current client gets the app only when both the client and the app are non-null.
    mNebulaXApp = app;
    if (mWebViewClient != null && app != null) {
      mWebViewClient.setApp(app);
    }
  }

  /**
   * page must be non-null: it is dereferenced at once, and its app replaces any app set before.
   * Then the worker type is chosen and recorded, the appId is pushed to the core, WebViewManager
   * records the binding and the current client gets the page.
   */
  public void setPage(Page page) {
    mNebulaXPage = page;
    mNebulaXApp = mNebulaXPage.getApp();
    if (MYWebConfigUtil.useMYWorker(mNebulaXApp, mNebulaXPage)) {
      initMYWorker(mNebulaXApp);
      RVProxy.get(EventTracker.class).addAttr(mNebulaXApp, "worker_type", "MYWorker");
    } else if (mNebulaXApp != null) {
      RVProxy.get(EventTracker.class).addAttr(mNebulaXApp, "worker_type", "JSIWorker");
    }
    if (RVProxy.get(RVConfigService.class).getConfigBoolean("mywebiew_java_bridge", true)) {
      // Done only while the "mywebiew_java_bridge" config is on, which is its default.
      mWebView.setXRiverPageId(0L);
    }
    if (mNebulaXApp != null) {
      final String appId = mNebulaXApp.getAppId();
      MYWebCoreUtils.setAppId(mWebView, appId);
      RVLogger.d(TAG, "setPage appId:" + appId);
    }
    WebViewManager.getInstance().setWebViewBindStatus(mWebView);
    if (mWebViewClient != null) {
      mWebViewClient.setPage(mNebulaXPage);
    }
  }

  /**
   * The worker id is the app's vhost combined with "index.worker.js", or null without an AppModel.
   * When this instance has no worker yet, it reuses an NXMYWorker already registered under that
   * id. Otherwise it builds one, unregisters any other worker under the id and registers the new
   * one. setRenderReady is called only when a worker is taken up here; a later setPage keeps the
   * same worker. The service worker client is installed on every call.
   */
  private void initMYWorker(App app) {
    AppModel appModel = app.getData(AppModel.class);
    String workerId = null;
    if (appModel != null) {
      workerId = FileUtils.combinePath(appModel.getAppInfoModel()
          .getVhost(), "index.worker.js");
    }
    RVLogger.d(TAG, "MYWorker buildMyworker workerId: " + workerId + " mWorker: " + mNXMYWorker);
    Worker worker = app.getEngineProxy().getEngineRouter().getWorkerById(workerId);
    if (mNXMYWorker == null) {
      if (worker == null || !(worker instanceof NXMYWorker)) {
        mNXMYWorker = new NXMYWorker(app, workerId, this, new CountDownLatch(1));
        if (worker != null) {
          app.getEngineProxy().getEngineRouter().unRegisterWorker(workerId);
        }
        app.getEngineProxy().getEngineRouter().registerWorker(workerId, mNXMYWorker);
      } else {
        mNXMYWorker = (NXMYWorker) worker;
      }
      mNXMYWorker.setRenderReady();
    }
    RVLogger.d(TAG, "MYWorker after buildMyworker workerId: " + workerId + " mWorker: " + mNXMYWorker);
    setMYWorkerClient();
  }

  private void setMYWorkerClient() {
    // Installed on the controller from ServiceWorkerController.getInstance, so each initMYWorker
    // call sets a new client there.
    ServiceWorkerController.getInstance().setServiceWorkerClient(new ServiceWorkerClient() {
      @Override
      public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        String url = request.getUrl().toString();
        RVLogger.d(TAG, "MYWorker shouldInterceptRequest : " + url + " NXMYWorker: " + mNXMYWorker);
        if (!TextUtils.isEmpty(url)) {
          // Only the bridge prefix and names ending in worker.js, worker.min.js or
          // security-patch.min.js are served here; all other URLs return null.
          if (url.startsWith("https://alipay.kylinbridge") || url.endsWith("worker.js") || url.endsWith("worker.min.js") || url.endsWith("security-patch.min.js")) {
            try {
              // Content comes from the top worker's provider, not necessarily this instance's
              // mNXMYWorker.
              android.webkit.WebResourceResponse response = NXMYWorker.getTopNXWorker().getWorkerControllerProvider().shouldInterceptRequest4Worker(url);
              if (response != null) {
                // These headers replace the provider's headers: any origin may read the script,
                // and it is marked not to be cached.
                Map<String, String> headers = new HashMap<>();
                headers.put("Access-Control-Allow-Origin", "*");
                headers.put("Cache-Control", "no-cache");
                response.setResponseHeaders(headers);
              } else {
                RVLogger.e(TAG, "shouldInterceptRequest worker response is null! " + url);
              }
              // Rebuilds the platform response as an SDK response with the same MIME type,
              // encoding, data and headers.
              WebResourceResponse workerResponse = new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
              workerResponse.setResponseHeaders(response.getResponseHeaders());
              return workerResponse;
            } catch (Throwable t) {
              // Any failure is logged and the method falls through to return null.
              RVLogger.e(TAG, t);
            }
          }
        }
        return null;
      }
    });
  }

  /**
   * When the held context is a MutableContextWrapper, as for the pre-created view, the base of
   * both it and the view's context is swapped to the new context. Otherwise only a warning is
   * logged. mContext is replaced in either case, so a second call takes the else branch unless the
   * new context is itself a MutableContextWrapper.
   */
  public void reBindContext(Context pContext) {
    if (mContext instanceof MutableContextWrapper) {
      ((MutableContextWrapper)mContext).setBaseContext(pContext);
      ((MutableContextWrapper)mWebView.getContext()).setBaseContext(pContext);
    } else {
      RVLogger.w(TAG, "rebind context failed while context is " + mWebView.getContext().getClass().getSimpleName());
    }
    mContext = pContext;
    RVLogger.d(TAG, "reBindContext");
    // Now that an Activity may be bound, applies the soft input mode that the constructor skipped.
    handleSoftInputMode(mContext);
  }

  private void setInputListener() {
    Context ctx = mContext;
    if (mContext instanceof MutableContextWrapper) {
      ctx = ((MutableContextWrapper)(mContext)).getBaseContext();
    }
    RVLogger.d(TAG, "setInputListener with context: " + ctx);
  }

  /**
   * An inner class, so it reads the outer mScrollable, listener and scroll callback; tagged
   * "H5WebView".
   */
  class WebViewEx extends WebView {

    WebViewEx(Context context, WebViewConfig config) {
      super(context, null, 0, null, false, config);
      this.setTag("H5WebView");
    }

    @Override
    public void coreOverScrollBy(int dx, int dy, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
      if (!mScrollable) return;
      if (dy < 0 && scrollY == 0 && mAPWebViewListener != null) {
        mAPWebViewListener.overScrollBy(dx, dy, scrollX, scrollY);
      }

    }

    @Override
    public void coreOnScrollChanged(int left, int top, int oldLeft, int oldTop) {
      // With a callback set, only the deltas are reported: top 300 from 250 gives dy 50.
      // super.onScrollChanged then runs only when no callback is set.
      if (mScrollChangedCallback != null) {
        mScrollChangedCallback.onScroll(left - oldLeft, top - oldTop);
      } else {
        super.onScrollChanged(left, top, oldLeft, oldTop);
      }
    }

    @Override
    protected void onDetachedFromWindow() {
      // The view completes its own detach before the listener is notified.
      super.onDetachedFromWindow();
      if (mAPWebViewListener != null) {
        mAPWebViewListener.onDetachedFromWindow();
      }

    }

    @Override
    public boolean handleJavaJsApi(String name, String params) {
      TaskControlManager.getInstance().start();
      if (mWebChromeClient != null) {
        mWebChromeClient.getAPWebChromeClient();
      }
      TaskControlManager.getInstance().end();
      return false;
    }
  }
}
