/*
 * Adapts a Page to the web-view listener interface with two behaviours of substance. Over-scroll
 * notifications are logged and passed on to registered MROverScrollListener objects, and the
 * embed-view manager is looked up through the page's context. The embed-view and detach callbacks
 * do nothing, and the view and snapshot lookups return null.
 */
package com.mpaas.mriver.engine;

import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.embedview.IEmbedViewManager;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.nebula.api.webview.APWebViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/***
 * Web view listener that forwards over-scroll events to the registered listeners.
 * */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public class MRAPWebViewListener implements APWebViewListener {

    private static String TAG = "AriverEngine:MRAPWebViewListener";

    private Page mAriverPage;

    /**
     * Created lazily on the first non-null registration and null until then, which is why
     * overScrollBy checks it.
     */
    private List<MROverScrollListener> mMROverScrollListeners;

    public MRAPWebViewListener(Page page) {
        mAriverPage = page;
    }

    /**
     * Each call appends rather than replaces. Registering the same listener twice makes it receive
     * every event twice, and a null listener is ignored.
     */
    public void setMROverScrollListener(MROverScrollListener listener) {
        if (listener != null) {
            if (mMROverScrollListeners == null) {
                mMROverScrollListeners = new ArrayList<>();

            }
            mMROverScrollListeners.add(listener);
        }

    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY){
        RVLogger.d(TAG, "overScrollBy: " + deltaX + ", "
                + deltaY + ", " + scrollX + ", " + scrollY);
        if (mMROverScrollListeners != null) {
            // Listeners are called in registration order on the calling thread. A listener that
            // throws stops the remaining ones from being called.
            for (MROverScrollListener listener : mMROverScrollListeners) {
                listener.onOverScrolled(deltaX, deltaY, scrollX, scrollY);
            }
        }
        // Always reports false; the listeners have no way to change the return value.
        return false;
    }

    @Override
    public IEmbedViewManager getEmbedViewManager() {
        // Resolved on every call through the page's context rather than cached in this listener.
        return mAriverPage.getPageContext().getEmbedViewManager();
    }

    @Override
    public View getEmbedView(int viewId, int viewType, String viewName, String viewUri, Map<String, String> pageParams) {
        // No embed views are supplied here: the result is null for every id, type and name.
        return null;
    }

    @Override
    public Bitmap getSnapshot(int viewId, int viewType, String viewName, String viewUri, Map<String, String> pageParams) {
        return null;
    }

    @Override
    public void onDetachedFromWindow() {

    }

    @Override
    public void onEmbedViewAttachedToWebView(int viewId, int viewType, String viewName, String viewUri, Map<String, String> pageParams) {

    }

    @Override
    public void onEmbedViewDetachedFromWebView(int viewId, int viewType, String viewName, String viewUri, Map<String, String> pageParams) {

    }

    @Override
    public void onEmbedViewDestory(int viewId, int viewType, String viewName, String viewUri, Map<String, String> pageParams) {
    }

    @Override
    public void onEmbedViewVisibilityChanged(int viewId, int viewType, String viewName, String viewUri, Map<String, String> pageParams, int visibility) {

    }

    @Override
    public void onEmbedViewParamChanged(int viewId, int viewType, String viewName, String viewUri, Map<String, String> pageParams, String[] pageQuerys, String[] nodeNames) {

    }
}
