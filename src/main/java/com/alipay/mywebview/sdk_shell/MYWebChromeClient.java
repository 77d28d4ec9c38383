/*
 * Forwards the SDK web view's chrome callbacks to an APWebChromeClient, handing the client mAPView
 * in place of the SDK WebView it was given. Result objects and callbacks are wrapped in small
 * adapters, so the client's answers (confirm, cancel, chosen files, history) flow back to the SDK
 * objects. Without a client, each forwarding method does nothing and the boolean hooks return
 * false. onConsoleMessage screens texts first: a fixed set drives worker tracking or logging and
 * is consumed, while the rest reach the client as android.webkit.ConsoleMessage objects.
 */
package com.alipay.mywebview.sdk_shell;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;

import com.alipay.mywebview.adapter.H5LogData;
import com.alipay.mywebview.adapter.H5LogUtil;
import com.alipay.mywebview.sdk.ConsoleMessage;
import com.alipay.mywebview.sdk.JsPromptResult;
import com.alipay.mywebview.sdk.JsResult;
import com.alipay.mywebview.sdk.PermissionRequest;
import com.alipay.mywebview.sdk.ValueCallback;
import com.alipay.mywebview.sdk.WebChromeClient;
import com.alipay.mywebview.sdk.WebView;
import com.alipay.mywebview.sdk.setup.SdkVersionConstants;
import com.alipay.mywebview.sdk_shell.myworker.NXMYWorker;
import com.mpaas.mriver.nebula.api.webview.APJsPromptResult;
import com.mpaas.mriver.nebula.api.webview.APJsResult;
import com.mpaas.mriver.nebula.api.webview.APWebChromeClient;
import com.mpaas.mriver.nebula.api.webview.APWebView;

class MYWebChromeClient extends WebChromeClient {
    /**
     * Passed to the client in place of the SDK WebView argument of each callback.
     */
    private APWebView mAPView;
    private APWebChromeClient mClient;
    /**
     * May be null; onConsoleMessage checks it before each use.
     */
    private NXMYWorker mNXMYWorker;
    /**
     * Console texts are matched with equals, so only these exact strings are intercepted; any
     * other text goes on to the client.
     */
    private static final String ALIPAY_JS_BRIDGE_READY = "AlipayJSBridgeReady";
    private static final String MYWORKER_INIT_SUCCEED = "MYWorker created true";
    private static final String MYWORKER_INIT_FAILD = "MYWorker created false";
    private static final String MYWORKER_FIRST_MSG_BY_RENDER = "FirstMsgByRender";
    private static final String MYWORKER_FIRST_MSG_FROM_WORKER = "FirstMsgFromWorker";

    MYWebChromeClient(APWebView view, APWebChromeClient client, NXMYWorker worker) {
        mAPView = view;
        mClient = client;
        mNXMYWorker = worker;
    }

    public APWebChromeClient getAPWebChromeClient() {
        return mClient;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {

        if (mClient != null) {
            mClient.onProgressChanged(mAPView, i);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        if (mClient != null) {
            mClient.onReceivedTitle(mAPView, s);
        }
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        if (mClient != null) {
            mClient.onReceivedIcon(mAPView, bitmap);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView webView, String s, boolean b) {
        if (mClient != null) {
            mClient.onReceivedTouchIconUrl(mAPView, s, b);
        }
    }

    @Override
    public void onShowCustomView(View view, final CustomViewCallback customViewCallback) {
        if (mClient != null) {
            // The SDK callback is wrapped only when present, so the client hiding the custom view
            // calls back into the SDK; a null callback reaches the client as null.
            mClient.onShowCustomView(view, customViewCallback == null ? null : new APWebChromeClient.CustomViewCallback() {
                @Override
                public void onCustomViewHidden() {
                    customViewCallback.onCustomViewHidden();
                }
            });
        }
    }

    @Override
    public void onHideCustomView() {
        if (mClient != null) {
            mClient.onHideCustomView();
        }
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message message) {
        if (mClient != null) {
            // The client's answer is returned to the SDK as-is; with no client the window request
            // is reported as not handled.
            return mClient.onCreateWindow(mAPView, b, b1, message);
        }
        return false;
    }

    @Override
    public void onRequestFocus(WebView webView) {
        if (mClient != null) {
            mClient.onRequestFocus(mAPView);
        }
    }

    @Override
    public void onCloseWindow(WebView webView) {
        if (mClient != null) {
            mClient.onCloseWindow(mAPView);
        }
    }

    @Override
    public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
        if (mClient != null) {
            // The adapter lets the client's confirm or cancel resolve the SDK's JsResult.
            return mClient.onJsAlert(mAPView, s, s1, new APJsResultAdapter(jsResult));
        }
        return false;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
        if (mClient != null) {
            return mClient.onJsConfirm(mAPView, s, s1, new APJsResultAdapter(jsResult));
        }
        return false;

    }

    @Override
    public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
        if (mClient != null) {
            // The prompt adapter passes the text the client confirms back to the SDK's
            // JsPromptResult.
            return mClient.onJsPrompt(mAPView, s, s1, s2, new APJsPromptResultAdapter(jsPromptResult));
        }
        return false;
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) {
        if (mClient != null) {
            return mClient.onJsBeforeUnload(mAPView, s, s1, new APJsResultAdapter(jsResult));
        }
        return false;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback) {
        if (mClient != null) {
            // The platform GeolocationPermissions.Callback type is used on both sides, so it is
            // passed through unwrapped.
            mClient.onGeolocationPermissionsShowPrompt(s, callback);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (mClient != null) {
            mClient.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (mClient != null) {
            // A new MYPermissionRequest wrapper is built for each call, so the request and its
            // cancellation reach the client as different objects around the same SDK request.
            mClient.onPermissionRequest(new MYPermissionRequest(request));
        }
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        if (mClient != null) {
            mClient.onPermissionRequestCanceled(new MYPermissionRequest(request));
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // The bridge-ready text goes to the worker controller, whose result is returned; if the
        // worker or its provider is null, control falls through to the client forwarding below.
        if (ALIPAY_JS_BRIDGE_READY.equals(consoleMessage.message())) {
            if (mNXMYWorker != null && mNXMYWorker.getWorkerControllerProvider() != null) {
                return mNXMYWorker.getWorkerControllerProvider().handleMsgFromConsole(consoleMessage.message());
            }
        } else if (MYWORKER_INIT_FAILD.equals(consoleMessage.message())){
            // Worker init failure is logged with the SDK version; returning true keeps the text
            // from the client.
            H5LogUtil.logNebulaTech(H5LogData.seedId("MYWEBVIEW_MYWORKER_INIT").param1()
                    .add("sdk_version", SdkVersionConstants.PRODUCT_VERSION)
                    .add("failed", "true"));
            return true;
        } else if (MYWORKER_INIT_SUCCEED.equals(consoleMessage.message())){
            if (mNXMYWorker != null) {
                // The milestone is tracked only when a worker exists, but the success log is
                // written either way.
                mNXMYWorker.trackStub("InitMYWorker");
            }
            H5LogUtil.logNebulaTech(H5LogData.seedId("MYWEBVIEW_MYWORKER_INIT").param1()
                    .add("sdk_version", SdkVersionConstants.PRODUCT_VERSION)
                    .add("succeed", "true"));
            return true;
        } else if (MYWORKER_FIRST_MSG_FROM_WORKER.equals(consoleMessage.message())) {
            if (mNXMYWorker != null) {
                mNXMYWorker.trackStub("FirstMSGFromWorker");
            }
            return true;
        } else if (MYWORKER_FIRST_MSG_BY_RENDER.equals(consoleMessage.message())) {
            if (mNXMYWorker != null) {
                mNXMYWorker.trackStub("FirstMSGByRender");
            }
            return true;
        }
        if (mClient != null) {
            // The level is mapped by enum name through valueOf, so each SDK MessageLevel name must
            // also exist in android.webkit.ConsoleMessage.MessageLevel or valueOf throws
            // IllegalArgumentException.
            android.webkit.ConsoleMessage msg = new android.webkit.ConsoleMessage(consoleMessage.message(),
                    consoleMessage.sourceId(), consoleMessage.lineNumber(), android.webkit.ConsoleMessage.MessageLevel.valueOf(consoleMessage.messageLevel().name()));
            return mClient.onConsoleMessage(msg);
        }
        return false;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        Bitmap bitmap = null;
        if (mClient != null) {
            bitmap = mClient.getDefaultVideoPoster();
        }
        // Falls back to the superclass poster when there is no client or the client returns null.
        if (bitmap != null) {
            return bitmap;
        }
        return super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (mClient != null) {
            return mClient.getVideoLoadingProgressView();
        }
        return null;
    }

    @Override
    public void getVisitedHistory(final ValueCallback<String[]> valueCallback) {
        if (mClient != null) {
            // The adapter sends the String[] the client produces on to the SDK callback.
            mClient.getVisitedHistory(new ValueCallbackAdapter<String[]>(valueCallback));
        }
    }

    /**
     * Not an override; it passes the single-Uri callback with false, where onShowFileChooser
     * passes true together with the chooser params.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        if (mClient != null) {
            mClient.openFileChooser(new ValueCallbackAdapter<Uri>(uploadMsg), false);
        }
    }


    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        if (mClient != null) {
            mClient.openFileChooser(new ValueCallbackAdapter<Uri[]>(valueCallback), true, new MYWebFileChooseParams(fileChooserParams));
            // Returns true once the client has the request, so the SDK expects its callback to be
            // answered through the adapter.
            return true;
        }
        return false;
    }

    /**
     * Adapts the SDK ValueCallback to the platform interface the client takes; each value is
     * handed straight to the wrapped callback, which must be non-null by then.
     */
    private static class ValueCallbackAdapter<T> implements android.webkit.ValueCallback<T> {
        private final ValueCallback<T> mValueCallback;

        ValueCallbackAdapter(final ValueCallback<T> valueCallback) {
            mValueCallback = valueCallback;
        }

        @Override
        public void onReceiveValue(final T value) {
            mValueCallback.onReceiveValue(value);
        }
    }

    /**
     * Lets the client settle the SDK's JsResult; both cancel and confirm call straight through.
     */
    private static class APJsResultAdapter implements APJsResult {
        private final JsResult mJsResult;

        APJsResultAdapter(final JsResult jsResult) {
            mJsResult = jsResult;
        }

        @Override
        public void cancel() {
            mJsResult.cancel();
        }

        @Override
        public void confirm() {
            mJsResult.confirm();
        }
    }

    /**
     * Prompt counterpart of APJsResultAdapter; confirm carries the text entered by the user.
     */
    private static class APJsPromptResultAdapter implements APJsPromptResult {
        private final JsPromptResult mJsPromptResult;

        APJsPromptResultAdapter(final JsPromptResult jsPromptResult) {
            mJsPromptResult = jsPromptResult;
        }

        @Override
        public void cancel() {
            mJsPromptResult.cancel();
        }

        @Override
        public void confirm(String result) {
            mJsPromptResult.confirm(result);
        }
    }
}
