// Stand-in for the Nebula container's same-layer embed view base (com.alipay.mobile.nebula.view, not public):
// keeps the context and page; the web view core calls the rest.
package com.alipay.mobile.nebula.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Page;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class H5BaseEmbedView {

    protected WeakReference<Context> mContext;

    protected WeakReference<H5Page> mH5Page;

    public void onCreate(Context context, H5Page h5Page) {
        mContext = new WeakReference<>(context);
        mH5Page = new WeakReference<>(h5Page);
    }

    public abstract View getView(int instanceId, int syncId, String biz, String route, Map<String, String> params);

    public abstract View getSpecialRestoreView(int instanceId, int syncId, String biz, String route,
                                               Map<String, String> params);

    public abstract void triggerPreSnapshot();

    public abstract Bitmap getSnapshot(int instanceId, int syncId, String biz, String route, Map<String, String> params);

    public abstract void onEmbedViewAttachedToWebView(int instanceId, int syncId, String biz, String route,
                                                      Map<String, String> params);

    public abstract void onEmbedViewDetachedFromWebView(int instanceId, int syncId, String biz, String route,
                                                        Map<String, String> params);

    public abstract void onEmbedViewParamChanged(int instanceId, int syncId, String biz, String route,
                                                 Map<String, String> params, String[] attrKey, String[] attrValue);

    public abstract void onEmbedViewDestory(int instanceId, int syncId, String biz, String route,
                                            Map<String, String> params);

    public abstract void onEmbedViewVisibilityChanged(int instanceId, int syncId, String biz, String route,
                                                      Map<String, String> params, int visibility);

    public abstract void onReceivedMessage(String messageName, JSONObject message, H5BridgeContext bridgeContext);

    public abstract void onReceivedRender(JSONObject message, H5BridgeContext bridgeContext);

    public abstract void onWebViewPause();

    public abstract void onWebViewResume();

    public abstract void onWebViewDestory();

    public boolean displaySoftKeyboard(String id, int flag) {
        return false;
    }
}
