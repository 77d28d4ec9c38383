/*
 * Adapts the mywebview SDK's chrome-client callbacks to an APWebChromeClient delegate, passing the
 * APWebView wrapper wherever the SDK passes its own WebView. SDK result and callback objects reach
 * the delegate either as DynamicProxy wrappers typed to the AP or android.webkit interfaces, or
 * through small anonymous ValueCallback adapters that relay values back to the SDK callback.
 * onShowCustomView and onHideCustomView also run built-in fullscreen video handling, gated by a
 * config switch; hide undoes what show changed, so they work as a pair. With no delegate set,
 * boolean callbacks return false and object-returning ones return null.
 */
package com.alipay.mobile.nebulamyweb.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.widget.FrameLayout;

import com.alipay.mobile.nebula.provider.H5ConfigProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.webview.APJsPromptResult;
import com.alipay.mobile.nebula.webview.APJsResult;
import com.alipay.mobile.nebula.webview.APWebChromeClient;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mywebview.sdk.ConsoleMessage;
import com.alipay.mywebview.sdk.JsPromptResult;
import com.alipay.mywebview.sdk.JsResult;
import com.alipay.mywebview.sdk.WebChromeClient;
import com.alipay.mywebview.sdk.WebView;

class UCWebChromeClient extends WebChromeClient {



  /**
   * Handed to the delegate in place of the SDK view; its own view is hidden while fullscreen video
   * is shown and made visible again on hide.
   */
  private APWebView mAPView;

  /**
   * May be null; every callback checks it before forwarding.
   */
  private APWebChromeClient mClient;

  /**
   * Created on the first fullscreen show and reused afterwards; null until then, which is how
   * onHideCustomView knows nothing needs undoing.
   */
  private FrameLayout mFlVideoContainer;


  UCWebChromeClient(APWebView view, APWebChromeClient client) {
    mAPView = view;
    mClient = client;
  }


  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    if (mClient != null) {
      mClient.onProgressChanged(mAPView, newProgress);
    }
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {
    if (mClient != null) {
      mClient.onReceivedTitle(mAPView, title);
    }
  }

  @Override
  public void onReceivedIcon(WebView view, Bitmap icon) {
    if (mClient != null) {
      mClient.onReceivedIcon(mAPView, icon);
    }
  }

  @Override
  public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
    if (mClient != null) {
      mClient.onReceivedTouchIconUrl(mAPView, url, precomposed);
    }
  }

  /**
   * The delegate is told first, whatever the config says; the fullscreen handling below runs after
   * it.
   */
  @Override
  public void onShowCustomView(View view, CustomViewCallback callback) {
    if (mClient != null) {
      mClient.onShowCustomView(view, DynamicProxy.dynamicProxy(
              APWebChromeClient.CustomViewCallback.class, callback));
    }

    if (!supportSystemVideo()) {
      return;
    }

    // Orientation and window flags can only be changed through an Activity, so any other context
    // skips the fullscreen handling.
    Context context = mAPView.getView().getContext();
    if (!(context instanceof Activity)) {
      return;
    }

    Activity act = (Activity) context;

    // The container is added to the content view once, filling it, so later shows only toggle its
    // visibility and contents.
    if (mFlVideoContainer == null) {
      mFlVideoContainer = new FrameLayout(context);
      View parentView = act.findViewById(android.R.id.content);
      if (parentView instanceof ViewGroup) {
        ((ViewGroup) parentView).addView(mFlVideoContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      }
    }

    // Forces landscape and fullscreen, then hides the page view so only the container holding the
    // custom view shows.
    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    mAPView.getView().setVisibility(View.GONE);
    mFlVideoContainer.setVisibility(View.VISIBLE);
    mFlVideoContainer.addView(view);
  }

  /**
   * Only the exact value "no", ignoring case, turns the built-in handling off: "NO" gives false,
   * while "false", a null value or a missing provider all give true.
   */
  private boolean supportSystemVideo() {
    H5ConfigProvider configProvider = (H5ConfigProvider) H5Utils
            .getProvider(H5ConfigProvider.class.getName());
    if (configProvider != null) {
      String configVal = configProvider
              .getConfigWithProcessCache("h5_myweb_video_fullscreen");
      return !"no".equalsIgnoreCase(configVal);
    }
    return true;
  }

  /**
   * Reverses onShowCustomView; it is a no-op if the container was never created.
   */
  @Override
  public void onHideCustomView() {
    if (mClient != null) {
      mClient.onHideCustomView();
    }

    if (!supportSystemVideo()) {
      return;
    }

    if (mFlVideoContainer == null) {
      return;
    }

    // The container was built with the view's context during show, so this is the same Activity
    // that was switched to landscape.
    Context context = mFlVideoContainer.getContext();
    if (!(context instanceof Activity)) {
      return;
    }
    Activity act = (Activity) context;
    // Orientation goes back to unspecified rather than to whatever was requested before the video
    // started.
    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    mAPView.getView().setVisibility(View.VISIBLE);
    mFlVideoContainer.setVisibility(View.GONE);
    // Removing the custom view leaves the container empty for the next show.
    mFlVideoContainer.removeAllViews();
  }

  @Override
  public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                                Message resultMsg) {
    if (mClient != null) {
      return mClient.onCreateWindow(mAPView, isDialog, isUserGesture, resultMsg);
    }
    return false;
  }

  @Override
  public void onRequestFocus(WebView view) {
    if (mClient != null) {
      mClient.onRequestFocus(mAPView);
    }
  }

  @Override
  public void onCloseWindow(WebView view) {
    if (mClient != null) {
      mClient.onCloseWindow(mAPView);
    }
  }

  /**
   * The proxy lets the delegate confirm or cancel the SDK result through the APJsResult interface;
   * the same wrapping is used for confirm, prompt and beforeunload below.
   */
  @Override
  public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    if (mClient != null) {
      return mClient.onJsAlert(mAPView, url, message, (APJsResult) DynamicProxy
              .dynamicProxy(APJsResult.class, result));
    }
    return false;
  }

  @Override
  public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
    if (mClient != null) {
      return mClient.onJsConfirm(mAPView, url, message, (APJsResult) DynamicProxy
              .dynamicProxy(APJsResult.class, result));
    }
    return false;
  }

  @Override
  public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                            JsPromptResult result) {
    if (mClient != null) {
      return mClient.onJsPrompt(mAPView, url, message, defaultValue, (APJsPromptResult)
              DynamicProxy.dynamicProxy(APJsPromptResult.class, result));
    }
    return false;
  }

  @Override
  public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
    if (mClient != null) {
      return mClient.onJsBeforeUnload(mAPView, url, message, (APJsResult) DynamicProxy
              .dynamicProxy(APJsResult.class, result));
    }
    return false;
  }

  @Override
  public void onGeolocationPermissionsShowPrompt(String origin,
                                                 GeolocationPermissions.Callback callback) {

    if (mClient != null) {
      // The SDK callback is proxied as android.webkit's GeolocationPermissions.Callback, the type
      // the delegate expects.
      mClient.onGeolocationPermissionsShowPrompt(origin, (android.webkit.GeolocationPermissions
              .Callback) DynamicProxy.dynamicProxy(android.webkit.GeolocationPermissions.Callback
              .class, callback));
    }
  }

  @Override
  public void onGeolocationPermissionsHidePrompt() {

    if (mClient != null) {
      mClient.onGeolocationPermissionsHidePrompt();
    }
  }

  @Override
  public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
    if (mClient != null) {
      // The SDK message is rebuilt as an android.webkit.ConsoleMessage, and its level is mapped by
      // enum name, so valueOf throws IllegalArgumentException for a level name that android's
      // MessageLevel lacks.
      return mClient.onConsoleMessage(new android.webkit.ConsoleMessage(consoleMessage.message(), consoleMessage.sourceId(), consoleMessage.lineNumber(), android.webkit.ConsoleMessage.MessageLevel.valueOf(consoleMessage.messageLevel().name())));
    }
    return false;
  }

  @Override
  public Bitmap getDefaultVideoPoster() {

    if (mClient != null) {
      return mClient.getDefaultVideoPoster();
    }
    return null;
  }

  @Override
  public View getVideoLoadingProgressView() {

    if (mClient != null) {
      return mClient.getVideoLoadingProgressView();
    }
    return null;
  }

  @Override
  public void getVisitedHistory(final com.alipay.mywebview.sdk.ValueCallback<String[]> valueCallback) {

    if (mClient != null) {
      // The adapter relays the history array back to the SDK callback, and drops it if that
      // callback is null.
      mClient.getVisitedHistory(new android.webkit.ValueCallback<String[]>() {
        @Override
        public void onReceiveValue(String[] value) {
          if (valueCallback != null) {
            valueCallback.onReceiveValue(value);
          }
        }
      });
    }
  }

  @Override
  public void openFileChooser(final com.alipay.mywebview.sdk.ValueCallback<Uri> valueCallback, String acceptType, String capture) {
    if (mClient != null) {
      // The false flag tells the delegate this is the single-Uri chooser.
      mClient.openFileChooser(new android.webkit.ValueCallback<Uri>() {
        @Override
        public void onReceiveValue(Uri value) {
          if (valueCallback != null) {
            valueCallback.onReceiveValue(value);
          }
        }
      }, false);
    }
  }

  @Override
  public boolean onShowFileChooser(WebView webView, final com.alipay.mywebview.sdk.ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
    if (mClient != null) {
      // The true flag pairs with the Uri[] callback, and the SDK parameters go through
      // UCFileChooserParams; returning true reports that the chooser was handled.
      mClient.openFileChooser(new android.webkit.ValueCallback<Uri[]>() {
        @Override
        public void onReceiveValue(Uri[] value) {
          if (valueCallback != null) {
            valueCallback.onReceiveValue(value);
          }
        }
      }, true, new UCFileChooserParams(fileChooserParams));
      return true;
    }
    return false;
  }
}
