// Stand-in for the Mriver container's web view API (com.mpaas.mriver.nebula.api.webview, not public).
package com.mpaas.mriver.nebula.api.webview;

import android.graphics.Bitmap;
import android.view.View;
import com.alibaba.ariver.engine.api.embedview.IEmbedViewManager;
import java.util.Map;

public interface APWebViewListener {
    boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY);

    IEmbedViewManager getEmbedViewManager();

    View getEmbedView(int viewId, int viewType, String viewName, String viewUri, Map<String, String> pageParams);

    Bitmap getSnapshot(int viewId, int viewType, String viewName, String viewUri, Map<String, String> pageParams);

    void onDetachedFromWindow();

    void onEmbedViewAttachedToWebView(int viewId, int viewType, String viewName, String viewUri, Map<String, String> pageParams);

    void onEmbedViewDetachedFromWebView(int viewId, int viewType, String viewName, String viewUri, Map<String, String> pageParams);

    void onEmbedViewDestory(int viewId, int viewType, String viewName, String viewUri, Map<String, String> pageParams);

    void onEmbedViewVisibilityChanged(int viewId, int viewType, String viewName, String viewUri, Map<String, String> pageParams, int visibility);

    void onEmbedViewParamChanged(int viewId, int viewType, String viewName, String viewUri, Map<String, String> pageParams, String[] pageQuerys, String[] nodeNames);
}
