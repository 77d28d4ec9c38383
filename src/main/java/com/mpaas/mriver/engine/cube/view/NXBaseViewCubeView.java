/*
 * Base render that hosts a Cube CKView inside a full-size FrameLayout and adapts it to the
 * engine's render interface. The constructor creates and starts the CKView through the CKApp,
 * wraps it in a CubeRenderBridge and installs the Cube back and exit handlers; loading is left to
 * subclasses. Lifecycle, scroll, capture and render-id calls all go through ckView. Since
 * onDestroy sets ckView to null, most methods check for null first. An error view can be laid over
 * the CKView, which is hidden rather than removed.
 */
package com.mpaas.mriver.engine.cube.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.BaseRenderImpl;
import com.alibaba.ariver.engine.api.bridge.RenderBridge;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.ScrollChangedCallback;
import com.alibaba.ariver.kernel.api.node.DataNode;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.k.controller.KTracerContainer;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.antfin.cube.cubecore.api.CKApp;
import com.antfin.cube.cubecore.api.CKTools;
import com.antfin.cube.cubecore.api.CKView;
import com.mpaas.mriver.engine.MROverScrollListener;
import com.mpaas.mriver.engine.OverScrollable;
import com.mpaas.mriver.engine.cube.CubeEngineProxy;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public abstract class NXBaseViewCubeView extends BaseRenderImpl implements OverScrollable {
    private static String TAG = "NebulaXEngine.NXCubeView";
    /**
     * Set by NXCubeView.load, after construction.
     */
    protected String targetUrl;
    protected CKView ckView;
    protected ViewGroup viewGroup;
    protected View errorView;
    protected RenderBridge mRenderBridge;
    /**
     * Kept so that a later load can attach it to the CKView again.
     */
    protected ScrollChangedCallback scrollChangedCallback;

    public NXBaseViewCubeView(CubeEngineProxy proxy, Activity activity, Node owner, CKApp ckApp, CreateParams params) {
        super(proxy, activity, (DataNode) owner, params);
        setBackPerform(new CubeBackPerform(this));
        setExitPerform(new CubeExitPerform(this));
        viewGroup = new FrameLayout(activity.getBaseContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The owner must be a Page, or this cast throws.
        Page page = (Page) owner;
        // Two tracer stubs bracket the CKView creation, keyed by the ktoken from the page's scene
        // params; the ktoken is 0 when absent.
        final long ktoken = page.getSceneParams().getLong("ktoken", 0L);
        KTracerContainer.getNonNull(ktoken).stub("OTHER_C_CKPAGE_START");
        RVLogger.d(TAG, "NXCubeView createPage width: " + params.containerWidth + ", height: " + params.containerHeight);
        ckView = ckApp.createPage(activity, targetUrl, mCreateParams.containerWidth, mCreateParams.containerHeight, null);
        ckView.onCreate();
        KTracerContainer.getNonNull(ktoken).stub("OTHER_C_CKPAGE_END");

        // getRenderBridge returns this bridge, which holds the same CKView as this render.
        mRenderBridge = new CubeRenderBridge(ckView, owner);
        viewGroup.addView(ckView, layoutParams);
        RVLogger.d(TAG, "nx cube view constructed ");
    }

    public CKView getCkView() {
        return ckView;
    }

    @Override
    public View getView() {
        return viewGroup;
    }

    @Override
    public void showErrorView(View errorView) {
        // A previously shown error view is detached first, so repeated calls leave only the newest
        // one attached.
        if (this.errorView != null && this.errorView.getParent() != null) {
            ((ViewGroup) this.errorView.getParent()).removeView(this.errorView);
        }
        this.errorView = errorView;
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewGroup.addView(this.errorView, frameLayoutParams);
        this.errorView.setVisibility(View.VISIBLE);
        // The CKView is only hidden, so getCapture takes the container-snapshot branch while the
        // error view shows.
        if (ckView != null){
            ckView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getPageId() {
        // Always 0; render identity comes from getRenderId instead.
        return 0;
    }

    @Override
    public String getRenderId() {
        // Returns null once the view has been destroyed.
        if (ckView != null){
            return ckView.getPageInstanceId();
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        RVLogger.d(TAG, "destroy nx view ");
        if (ckView != null) {
            ckView.onDestroy();
            // Cleared so that later lifecycle, scroll and capture calls do nothing.
            ckView = null;
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void onResume() {
        if (ckView != null) {
            ckView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (ckView != null) {
            ckView.onPause();
        }
    }



    @Override
    public void setScrollChangedCallback(final ScrollChangedCallback scrollChangedCallback) {
        // The callback is stored even when there is no CKView, so that NXCubeView.load can attach
        // it later.
        this.scrollChangedCallback = scrollChangedCallback;
        if (ckView != null) {
            ckView.setScrollListener(new CKView.CKScrollListener() {
                @Override
                public void onScroll(int x, int y, int oldX, int oldY) {
                    // Only the new x and y are forwarded; the old position is dropped.
                    scrollChangedCallback.onScroll(x, y);
                }
            });
        }
    }

    @Override
    public int getScrollY() {
        if (ckView != null) {
            // Reports the CKView's scroll distance, or 0 when there is no view.
            return ckView.getScrollDistance();
        }
        return 0;
    }

    @Override
    public synchronized String getUserAgent() {
        // A fixed string, unlike CubeUAUtil.getUA, which appends the runtime UA info.
        return "AlipayDefined AriverApp(mPaaSClient/10.2.8) CubeMiniProgram";
    }

    @Override
    public Bitmap getCapture(int documentId) {
        if (ckView == null) {
            return null;
        }
        // When documentId is 1, a whole-document capture is tried first. Any failure there, or any
        // other id, falls through to a viewport capture, and null is returned only if that capture
        // also throws.
        if (ckView.getVisibility() == View.VISIBLE) {
            // 1 requests a capture of the whole document
            if (documentId == 1) {
                RVLogger.d(TAG, "getCapture CAPTURE_RANGE_DOCUMENT");
                try {
                    Bitmap src = CKTools.capture(this.ckView, "capture_type_document", null).getBitmap();
                    return src;
                } catch (Throwable th) {
                    RVLogger.e(TAG, "getCapture CAPTURE_RANGE_DOCUMENT exception!", th);
                }
            }
            //fall back to capture viewport
            RVLogger.d(TAG, "getCapture CAPTURE_RANGE_VIEWPORT");
            try {
                Bitmap src = CKTools.capture(this.ckView, "capture_type_viewport", null).getBitmap();
                return src;
            } catch (Throwable th) {
                RVLogger.e(TAG, "getCapture CAPTURE_RANGE_VIEWPORT exception!", th);
                return null;
            }
        } else {
            // When the CKView is hidden, the container's drawing cache is copied and caching is
            // switched off again, so the returned bitmap does not depend on the cache that was
            // released.
            viewGroup.setDrawingCacheEnabled(true);
            Bitmap bitmap = viewGroup.getDrawingCache().copy(viewGroup.getDrawingCache().getConfig(), false);
            viewGroup.setDrawingCacheEnabled(false);
            return bitmap;
        }
    }

    @Override
    public RenderBridge getRenderBridge() {
        return mRenderBridge;
    }

    @Override
    public void setOverScrollListener(final MROverScrollListener overScrollListener) {
        // A null listener returns without touching the CKView.
        if (overScrollListener == null) {
            return;
        }
        ckView.setScrollListener(new CKView.CKScrollListener() {
            @Override
            public void onScroll(int x, int y, int oldX, int oldY) {
                // Unlike the scroll callback, all four coordinates are forwarded here.
                overScrollListener.onOverScrolled(x, y, oldX, oldY);
            }
        });
    }
}
