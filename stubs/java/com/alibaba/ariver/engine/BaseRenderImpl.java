// Stand-in for the Ariver engine of mPaaS (com.alibaba.ariver, not public): the base of the renders of a page. It
// keeps what a render is made with; the drawing is the subclass's.
package com.alibaba.ariver.engine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.RenderBridge;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.LoadParams;
import com.alibaba.ariver.engine.api.bridge.model.ScrollChangedCallback;
import com.alibaba.ariver.engine.api.common.CommonBackPerform;
import com.alibaba.ariver.engine.api.common.CommonExitPerform;
import com.alibaba.ariver.kernel.api.node.DataNode;

public abstract class BaseRenderImpl implements Render {

    protected final RVEngine mEngine;

    protected final Activity mActivity;

    protected final DataNode mNode;

    protected final CreateParams mCreateParams;

    private CommonBackPerform backPerform;

    private CommonExitPerform exitPerform;

    private String currentUri;

    public BaseRenderImpl(RVEngine engine, Activity activity, DataNode node, CreateParams createParams) {
        mEngine = engine;
        mActivity = activity;
        mNode = node;
        mCreateParams = createParams;
    }

    public void load(LoadParams loadParams) {
        currentUri = loadParams == null ? null : loadParams.url;
    }

    protected void setBackPerform(CommonBackPerform backPerform) {
        this.backPerform = backPerform;
    }

    public CommonBackPerform getBackPerform() {
        return backPerform;
    }

    protected void setExitPerform(CommonExitPerform exitPerform) {
        this.exitPerform = exitPerform;
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public String getCurrentUri() {
        return currentUri;
    }

    @Override
    public Page getPage() {
        return mNode instanceof Page ? (Page) mNode : null;
    }

    @Override
    public Bundle getStartParams() {
        Page page = getPage();
        return page == null ? null : page.getStartParams();
    }

    public abstract void showErrorView(View errorView);

    public abstract int getPageId();

    protected abstract void onDestroy();

    public abstract void init();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void setScrollChangedCallback(ScrollChangedCallback callback);

    public abstract int getScrollY();

    public abstract String getUserAgent();

    public abstract Bitmap getCapture(int documentId);

    public abstract RenderBridge getRenderBridge();
}
