package com.mpaas.mriver.integration.embed;

import android.content.Context;
import android.view.View;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.embedview.IEmbedView;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 小程序embed组件的渲染接口
 *
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface IMREmbedView {

    /**
     * 组件创建时回调
     * @param context
     * @param page
     * @param embedView
     */
    void onCreate(Context context, Page page, IEmbedView embedView);

    /**
     * 权限请求结果回调
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * 指定组件的ID
     * @param customElementID
     */
    void initElementId(String customElementID);

    /**
     * 组件绑定到webview时通知组件
     */
    void onAttachedToWebView();

    /**
     * 组件从webview中移除后通知组件
     */
    void onDetachedToWebView();

    /**
     * webview被暂停，需要通知到组件
     */
    void onWebViewPause();

    /**
     * 组件接收到渲染参数
     * @param params
     * @param callback
     */
    void onReceivedRender(JSONObject params, BridgeCallback callback);

    /**
     * 获取组件渲染的原生view
     * @param clientHeight
     * @param clientWidth
     * @param url
     * @param componentId
     * @param params
     * @return
     */
    View getView(int clientHeight, int clientWidth, String url, String componentId, Map<String, String> params);

    /**
     * webview恢复时通知组件
     */
    void onWebViewResume();

    /**
     * 当组件销毁触发
     */
    void onDestroy();

    /**
     * 原生组件接收到JS层传递的消息
     * @param event
     * @param param
     * @param bridgeCallback
     */
    void onReceivedMessage(String event, JSONObject param, BridgeCallback bridgeCallback);

    /**
     * 通知组件可见状态发生变化
     * @param visibility
     */
    void onEmbedViewVisibilityChanged(int visibility);

}
