/*
 * Base embedded view with empty or null defaults for every embed-view callback, so subclasses
 * override only what they need. onCreate is sealed and calls the onEmbedViewCreate hook after the
 * superclass setup. Once an element id is set through initElementId, sendEventToTiny can push a
 * custom event for that element to the page's web side over the bridge.
 */
package com.alipay.mobile.nebula.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Page;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-nebula", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-nebula")
public class MPBaseEmbedView extends H5BaseEmbedView{

    /**
     * Id of the page element this view belongs to. It is set once through initElementId and is
     * required by sendEventToTiny.
     */
    protected String elementId;

    /**
     * Final so the superclass setup always runs first; subclasses put their own setup in
     * onEmbedViewCreate.
     */
    @Override
    public final void onCreate(Context context, H5Page h5Page) {
        super.onCreate(context, h5Page);
        onEmbedViewCreate(context, h5Page);
    }

    /**
     * The first non-empty id wins: after initElementId("a"), a later initElementId("b") leaves
     * "a". A null or empty value leaves the field open to a later call. The lock stops two
     * concurrent first calls from both writing.
     */
    public void initElementId(String elementId) {
        synchronized (this) {
            if (TextUtils.isEmpty(this.elementId)) {
                this.elementId = elementId;
            }
        }
    }

    public Context getContext () {
        return mContext.get();
    }

    public H5Page getPage() {
        return mH5Page.get();
    }

    public void onEmbedViewCreate(Context context, H5Page h5Page) {

    }

    /**
     * Returns false without sending when there is no page, no element id, an empty event name or
     * null data. True only means the message was handed to the bridge, not that the web side
     * received it.
     */
    public boolean sendEventToTiny(String eventName, JSONObject data) {
        H5Page page = getPage();
        if (page == null || TextUtils.isEmpty(elementId) || TextUtils.isEmpty(eventName) || data == null) {
            return false;
        }
        JSONObject params = new JSONObject();
        params.put("element", elementId);
        params.put("eventName", eventName);
        params.put("data", data);
        // The sent shape is {data: {element, eventName, data}}, with no response callback.
        JSONObject parmasSendToWeb = new JSONObject();
        parmasSendToWeb.put("data", params);
        page.getBridge().sendToWeb("nbcomponent.mpaasComponent.customEvent", parmasSendToWeb,null);
        return true;
    }

    @Override
    public View getSpecialRestoreView(int instanceId, int syncId, String biz, String route, Map<String, String> params) {
        return null;
    }

    @Override
    public void triggerPreSnapshot() {

    }

    @Override
    public Bitmap getSnapshot(int instanceId, int syncId, String biz, String route, Map<String, String> params) {
        return null;
    }

    @Override
    public void onEmbedViewDetachedFromWebView(int instanceId, int syncId, String biz, String route, Map<String, String> params) {

    }

    @Override
    public void onEmbedViewAttachedToWebView(int instanceId, int syncId, String biz, String route, Map<String, String> params) {

    }

    @Override
    public void onEmbedViewParamChanged(int instanceId, int syncId, String biz, String route, Map<String, String> params, String[] attrKey, String[] attrValue) {

    }

    @Override
    public View getView(int instanceId, int syncId, String biz, String route, Map<String, String> params) {
        return null;
    }

    @Override
    public void onEmbedViewDestory(int instanceId, int syncId, String biz, String route, Map<String, String> params) {

    }

    @Override
    public void onEmbedViewVisibilityChanged(int instanceId, int syncId, String biz, String route, Map<String, String> params, int visibility) {

    }

    @Override
    public void onReceivedMessage(String messageName, JSONObject message, H5BridgeContext h5BridgeContext) {

    }

    @Override
    public void onReceivedRender(JSONObject message, H5BridgeContext h5BridgeContext) {

    }

    @Override
    public void onWebViewPause() {
    }

    @Override
    public void onWebViewResume() {
    }

    @Override
    public void onWebViewDestory() {
    }
}
