/*
 * Shows, hides and refreshes a performance panel laid over an activity's content area. Each public
 * method wraps its work in a Runnable. The Runnable runs at once when called on the main thread,
 * or is posted to a main-looper Handler otherwise. SafeRunnableWrapper logs any throwable instead
 * of letting it escape. The three actions share the isViewShowing flag and the cached root and
 * panel views: refresh does nothing until show has added the panel, and dismiss removes that same
 * cached panel view.
 */
package com.mpaas.mriver.integration.service.performancepanel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 控制性能面板的展示和隐藏
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class PerformanceViewController {
    private PerformanceDataProvider mDataProvider;
    private PerformanceViewProvider mViewProvider;
    private Activity mActivity;

    /**
     * True from the moment show starts adding the panel until dismiss removes it, so a second show
     * while showing is ignored.
     */
    private volatile boolean isViewShowing = false;

    private View mPerformancePanelView;
    private ViewGroup mRootView;

    private Handler mUiHandler;

    public PerformanceViewController(Activity activity, PerformanceViewProvider viewProvider, PerformanceDataProvider dataProvider) {
        // Bound to the main looper so posted actions run on the UI thread even when this object is
        // built on another thread.
        mUiHandler = new Handler(Looper.getMainLooper());
        this.mActivity = activity;
        this.mViewProvider = viewProvider;
        this.mDataProvider = dataProvider;
    }

    public boolean showPerformancePanel() {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (!isValidActivityStatus()) {
                    return;
                }
                if (isViewShowing) {
                    return;
                }
                isViewShowing = true;
                // The content container is looked up once; addContentView adds the panel to this
                // same container, which is why dismiss can remove it from mRootView.
                if (mRootView == null) {
                    mRootView = (ViewGroup) mActivity.findViewById(android.R.id.content);
                }
                // The panel view is created only once and reused across later show and dismiss
                // cycles, with no extra parameter.
                if (mPerformancePanelView == null) {
                    mPerformancePanelView = mViewProvider.provideView(mActivity, mRootView, null);
                }

                // Data for ACTION_NORMAL is bound before the view is attached.
                mViewProvider.bindData(mDataProvider.provideData(DataProvider.UserAction.ACTION_NORMAL));
                mActivity.addContentView(mPerformancePanelView, mViewProvider.generatePerformancePanelParams(mActivity));

            }
        };

        // Always returns true, whether the action ran, was skipped or is still queued.
        runOnUiThread(new SafeRunnableWrapper(action));
        return true;
    }

    public boolean dismissPerformancePanel() {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (!isViewShowing) {
                    return;
                }
                // If the activity is finishing or destroyed, the flag stays true and no view is
                // removed.
                if (mRootView != null && isValidActivityStatus()) {
                    isViewShowing = false;
                    mRootView.removeView(mPerformancePanelView);
                }
            }
        };

        runOnUiThread(new SafeRunnableWrapper(action));
        return true;
    }

    public boolean refreshPerformancePanel(final DataProvider.UserAction userAction) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (!isValidActivityStatus()) {
                    return;
                }
                if (!isViewShowing) {
                    return;
                }
                // Fetches fresh data for the given user action and hands it to the provider's list
                // refresh; this runs only while the panel is shown.
                mViewProvider.refreshRecycleView(mDataProvider.provideData(userAction));
            }
        };
        runOnUiThread(new SafeRunnableWrapper(action));
        return true;
    }

    private boolean isValidActivityStatus() {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return false;
        }
        return true;
    }

    private void runOnUiThread(Runnable runnable) {
        // On the main thread the action finishes before this returns; from any other thread it
        // runs later, in post order.
        if (isUiThread()) {
            runnable.run();
        } else {
            mUiHandler.post(runnable);
        }
    }

    /**
     * Compares the calling thread with the thread of the main looper.
     */
    public static boolean isUiThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
    private static class SafeRunnableWrapper implements Runnable {
        private Runnable mNeedWrapped;

        SafeRunnableWrapper(Runnable runnable) {
            mNeedWrapped = runnable;
        }

        @Override
        public void run() {
            // Catches Throwable, so errors as well as exceptions are only logged; String.valueOf
            // turns a null message into the text "null".
            try {
                mNeedWrapped.run();
            } catch (Throwable throwable) {
                Log.e("PerformanceView", String.valueOf(throwable.getMessage()));
            }
        }
    }

}
