/*
 * Implements the Ariver LoadingView contract for one page by showing an H5LoadingDialog. show
 * trims the title and posts a task to the main thread that shows the dialog after the given delay.
 * dismiss and backPressed both go through hideSimpleLoading, which cancels that pending task and
 * closes a visible dialog. A single dialog is created on first use and reused. Each show first
 * hides the previous one, so only one show task is queued at a time.
 */
package com.mpaas.mriver.integration.view.loading;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.loading.LoadingView;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.integration.utils.H5TinyAppUtils;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class NebulaLoadingView implements LoadingView {
    private static final String TAG = "AriverInt:NebulaLoadingView";
    private Activity mActivity;
    private Page mPage;
    private Boolean mEnableLoadingView = null;

    private static final int LOADING_TEXT_MAX = 20;

    private H5LoadingView loadingView;
    /**
     * Created on the first show and reused afterwards, so its window flags and message carry over
     * from one call to the next.
     */
    private H5LoadingDialog mLoadingDialog;
    private Runnable mViewLoadingRunnable;
    /**
     * The queued task that shows the dialog, shared by the show and hide paths; it stays set after
     * it runs and is cleared only by hideSimpleLoading.
     */
    private Runnable mSimpleLoadingRunnable;

    public NebulaLoadingView(Activity activity, Page page) {
        this.mActivity = activity;
        this.mPage = page;
    }

    @Override
    public void show(String title, int delay, boolean cancellable, boolean isModal) {
        // The Throwable is built only to record the caller's stack in the log; nothing is thrown.
        RVLogger.d(TAG, "show by stack: " + Log.getStackTraceString(new Throwable("Not Exception")));
        // Only trims the title; an empty title is left for H5LoadingDialog.setMessage to replace
        // with its default text.
        title = getTitleString(title);
        RVLogger.d(TAG, "showViewLoading in H5LoadingDialog, isModal : " + isModal);
        showSimpleLoading(mActivity, title, delay, cancellable, isModal);
    }


    @Override
    public void dismiss() {
        RVLogger.d(TAG, "dismiss by stack: " + Log.getStackTraceString(new Throwable("Not Exception")));
        hide(mPage, mActivity);
    }

    /**
     * 关闭视图loading
     * @return true则表示有尚未执行的显示任务被取消
     */
    private boolean hideViewLoading() {
        if (loadingView == null) {
            return false;
        }
        boolean ret = false;
        if (mViewLoadingRunnable != null) {
            ExecutorUtils.removeOnMain(mViewLoadingRunnable);
            mViewLoadingRunnable = null;
            ret = true;
        }
        this.loadingView.setVisibility(View.GONE);
        return ret;
    }

    private void showViewLoading(final String title, int delay, final boolean isModal) {
        if (loadingView == null) {
            return;
        }
        mViewLoadingRunnable = new Runnable() {
            @Override
            public void run() {
                loadingView.setText(title);
                loadingView.setModal(isModal);
                loadingView.setVisibility(View.VISIBLE);
            }
        };
        ExecutorUtils.runOnMain(mViewLoadingRunnable, delay);    // show with delay
    }

    private void showSimpleLoading(final Activity activity, String title, int delay, boolean cancellable, boolean isModal) {
        RVLogger.d(TAG, "showLoading [title] " + title + " [delay] " + delay);
        if (mLoadingDialog == null) {
            // Built on first use with the activity passed here, which is always mActivity.
            mLoadingDialog = new H5LoadingDialog(activity);
        }
        // Cancels a pending show and closes a visible dialog before reconfiguring, so two quick
        // shows leave just one queued task.
        hideSimpleLoading();

        Window window = mLoadingDialog.getWindow();
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the window behind it.
        if (!isModal) {
            //不是模态框，那么就加上WindowManager flag "FLAG_NOT_TOUCH_MODAL"
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        } else if (window != null) {
            //复用的对话框可能残留上次非模态时加上的flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }

        mLoadingDialog.setCancelable(cancellable);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        // Before the first show the dialog has no views yet; the text is stored and applied in the
        // dialog's onCreate.
        mLoadingDialog.setMessage(title);

        mSimpleLoadingRunnable = new Runnable() {
            @Override
            public void run() {
                // The task may run after the delay, so the activity is checked again; a finishing
                // activity gets no dialog, and a failed show is logged, not thrown.
                if (activity != null && !activity.isFinishing()) {
                    try {
                        mLoadingDialog.show();
                    } catch (Exception e) {
                        RVLogger.e("showLoading fail", e);
                    }
                }
            }
        };
        ExecutorUtils.runOnMain(mSimpleLoadingRunnable, delay);
    }

    /**
     * Returns true if it removed a queued show or closed a visible dialog, and false if there was
     * nothing to clear.
     */
    private boolean hideSimpleLoading() {
        boolean ret = false;
        // Because the field is not cleared when the task runs, this branch is taken after any
        // earlier show, even one that has already appeared.
        if (mSimpleLoadingRunnable != null) {
            ExecutorUtils.removeOnMain(mSimpleLoadingRunnable);
            mSimpleLoadingRunnable = null;
            ret = true;
        }
        if (mLoadingDialog != null) {
            RVLogger.d(TAG, "dialog.isShowing():" + mLoadingDialog.isShowing()+mLoadingDialog);
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            RVLogger.d(TAG, "hideLoading");
            try {
                mLoadingDialog.dismiss();
            } catch (Throwable t) {
                RVLogger.e(TAG, "dismiss exception");
            }
            ret = true;
        }
        return ret;
    }

    private boolean hide(Page page, Context context) {
        return hideSimpleLoading();
    }

    /**
     * 截断过长的标题
     */
    private String getTitleString(String msg) {
        // For example, a 30-character title is cut to its first 20 characters; null and empty
        // titles pass through unchanged.
        if (!TextUtils.isEmpty(msg) && msg.length() > LOADING_TEXT_MAX) {
            msg = msg.substring(0, LOADING_TEXT_MAX);
        }
        return msg;
    }

    private synchronized boolean enableLoadingView(Page page, Context context) {
        if (mEnableLoadingView != null) {
            return mEnableLoadingView;
        }
        boolean enable = (context != null && !isTransparent(page.getStartParams())) && !H5TinyAppUtils.isTinyWebView(page.getStartParams());
        mEnableLoadingView = enable;
        return enable;
    }

    private boolean isTransparent(Bundle extra) {
        return BundleUtils.getBoolean(extra, "transparent", false);
    }

    @Override
    public boolean backPressed() {
        boolean ret = false;
        // Back press counts as handled only when hide cleared a queued or visible dialog; without
        // a page or activity it returns false.
        if (mPage != null && mActivity != null) {
            ret = hide(mPage, mActivity);
        }
        return ret;
    }
}
