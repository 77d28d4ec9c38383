/*
 * Contract for placing native embed views into a web view. addEmbedView registers a view under an
 * id, together with the web surface size and the node view size. tryRenderEmbedView asks for that
 * id to be drawn and reports back through the callback. removeEmbedView drops the view by the same
 * id.
 */
package com.mpaas.mriver.integration.embed;

import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * embedView 渲染代理
 *
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface ILegacyEmbedViewRenderer {

    /**
     * 为webview增加embedview
     * @param viewId
     * @param embedView
     * @param websurfaceViewWidth
     * @param websurfaceViewHeight
     * @param nodesViewWidth
     * @param nodesViewHeight
     */
    void addEmbedView(final String viewId, final View embedView,
                      final int websurfaceViewWidth, final int websurfaceViewHeight,
                      final int nodesViewWidth, final int nodesViewHeight);

    /**
     * 删除embedview
     * @param viewId
     */
    void removeEmbedView(final String viewId);

    /**
     * 渲染view
     * @param viewId
     * @param callback
     * @return
     */
    boolean tryRenderEmbedView(final String viewId, final EmbedViewRenderCallback callback);

    /**
     * 渲染的回调，返回组件的类型、来源以及坐标和大小
     */
    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
    public interface EmbedViewRenderCallback {
        /**
         * Called on success with the component type, its source and its left, top, width and
         * height.
         */
        void onRender(final String type, final String src, final int left, final int top, final int width, final int height);
        /**
         * Called instead of onRender with a message when rendering fails.
         */
        void onError(final String message);
    }

}
