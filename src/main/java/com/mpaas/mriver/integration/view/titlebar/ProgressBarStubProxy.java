/*
 * Inflates a title-bar progress bar held in a ViewStub only when it is first made visible, and
 * remembers the visibility last requested. setVisibility inflates the stub and finds the bar by
 * id, and setDrawable applies the indeterminate drawable. The drawable is applied at most once per
 * resource, whether that happens on first show or through setProgressBarResource.
 */
package com.mpaas.mriver.integration.view.titlebar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.integration.MriverResources;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product",Product = ":com-mpaas-mriver-mriver")
class ProgressBarStubProxy {
    private final ViewStub mStub;
    private final ViewGroup mParent;
    private final int mViewId;
    private final Context mContext;

    /**
     * Starts as GONE, so a first call with GONE returns early and the stub is never inflated.
     */
    private int mVisibility = View.GONE;
    private ProgressBar mProgressBar;
    private int mProgressBarResId;
    private boolean mDrawableSet = false;

    public ProgressBarStubProxy(ViewStub stub, ViewGroup parent, int viewId) {
        mStub = stub;
        mParent = parent;
        mViewId = viewId;
        mProgressBarResId = MriverResources.drawable.mriver_title_bar_progress;
        mContext = mParent.getContext();
    }

    public void setVisibility(int visibility) {
        if (mVisibility == visibility) {
            return;
        }
        // Making a ViewStub visible inflates its layout; the bar is then looked up by id in the
        // parent, because the stub itself is replaced.
        if (mProgressBar == null && visibility == View.VISIBLE) {
            mStub.setVisibility(visibility);
            mProgressBar = mParent.findViewById(mViewId);
        }

        if (mProgressBar != null && visibility == View.VISIBLE) {
            setDrawable();
        }

        if (mProgressBar != null) {
            mProgressBar.setVisibility(visibility);
        }
        mVisibility = visibility;
    }

    public void setProgressBarResource(int resId) {
        mProgressBarResId = resId;
        // Clearing the flag makes the new resource apply now if the bar exists, or on its first
        // show if it does not.
        mDrawableSet = false;
        setDrawable();
    }

    private void setDrawable() {
        if (!mDrawableSet && mProgressBar != null) {
            mProgressBar.setIndeterminateDrawable(mContext.getResources().getDrawable(mProgressBarResId));
            mDrawableSet = true;
        }
    }
}
