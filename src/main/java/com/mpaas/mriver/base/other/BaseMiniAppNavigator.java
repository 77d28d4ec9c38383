/*
 * Base for launching one mini app from another: callers construct it with a context and source and
 * target app ids, optionally set a path, extra query data and the current page, then call
 * navigateToMiniProgram or navigateBackMiniProgram. Both run the same parameter check; forward
 * navigation also asks the subclass through canNavigateToTargetApp, while back navigation skips
 * that check. Both end in doNavigate, which packs the path and extras into a Bundle and starts the
 * target through RVMain.startApp. Back navigation also exits the app of the stored page on the
 * main thread.
 */
package com.mpaas.mriver.base.other;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.integration.RVMain;
import com.alibaba.ariver.kernel.common.multiinstance.InstanceType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public abstract class BaseMiniAppNavigator {
    private static final String TAG = "BaseMiniAppNavigator";

    protected final String mSourceAppId;
    protected final String mTargetAppId;
    protected final Context mContext;
    /**
     * Optional state set through the final setters before navigating and read only when doNavigate
     * runs.
     */
    protected String mTargetPath;
    protected Map<String, String> mExtraData;
    /**
     * Supplies the app to exit on back navigation and the instance type that decides the _mp_code
     * entry; null skips both.
     */
    protected Page mPageNode;


    public BaseMiniAppNavigator(Context context, String sourceAppId, String targetAppId) {
        mSourceAppId = sourceAppId;
        mTargetAppId = targetAppId;
        mContext = context;
    }

    public final void setTargetPath(String path) {
        mTargetPath = path;
    }

    public final void setExtraData(Map<String, String> data) {
        mExtraData = data;
    }


    /**
     * Set PageNode, needed for mini app in tiny mode.
     * @param pageNode
     */
    public final void setPageNode(Page pageNode) {
        mPageNode = pageNode;
    }

    /**
     * canNavigateToTargetApp is asked only after the context and ids have passed checkParams, so
     * subclasses can rely on them being set and different.
     */
    public final boolean navigateToMiniProgram() {
        RVLogger.d(TAG, "navigateToMiniProgram");
        if (!checkParams()) {
            return false;
        }
        if (!canNavigateToTargetApp()) {
            return false;
        }
        return doNavigate();
    }

    public final boolean navigateBackMiniProgram() {
        RVLogger.d(TAG, "navigateBackMiniProgram");
        if (!checkParams()) {
            return false;
        }
        return doNavigateBack();
    }

    /**
     * The comparison ignores case, so source "AppA" and target "appa" count as the same app and
     * are rejected.
     */
    private boolean checkParams() {
        if (mContext == null) {
            RVLogger.w(TAG, "unable to navigate due to empty context.");
            return false;
        }
        if (TextUtils.isEmpty(mSourceAppId)) {
            RVLogger.w(TAG, "unable to identify source app.");
            return false;
        }
        if (TextUtils.isEmpty(mTargetAppId)) {
            RVLogger.w(TAG, "unable to specify target app.");
            return false;
        }
        if (mTargetAppId.equalsIgnoreCase(mSourceAppId)) {
            // not making sense to navigate to same app.
            RVLogger.w(TAG, "it doesn't make sense to navigate to same app.");
            return false;
        }
        return true;
    }

    protected final boolean doNavigateBack() {
        // The exit is handed to ExecutorUtils.runOnMain with a delay of 1, while doNavigate below
        // is called directly on this thread, so the start request does not wait for the exit.
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mPageNode != null && mPageNode.getApp() != null) {
                    RVLogger.d(TAG, "close current App.");
                    mPageNode.getApp().exit();
                }
            }
        }, 1L);
        // Back navigation starts the target the same way as forward navigation; with no page node
        // nothing is exited but the target is still started.
        return doNavigate();
    }

    protected abstract boolean canNavigateToTargetApp();

    protected boolean doNavigate() {
        Bundle param = new Bundle();
        if (!TextUtils.isEmpty(mTargetPath)) {
            param.putString("page", mTargetPath);
        }
        String qStr = buildQueryString(mExtraData);
        if (!TextUtils.isEmpty(qStr)) {
            RVLogger.d(TAG, "query string = " + qStr);
            param.putString("query", qStr);
        }
        App app = mPageNode != null ? mPageNode.getApp() : null;
        // Only when the stored page's app is an ALIPAY instance is _mp_code set to "ap"; without a
        // page node it is left out.
        if (app != null && app.getInstanceType() == InstanceType.ALIPAY) {
            param.putString("_mp_code", "ap");
        }
        // Returns true once the start call is made; this method does not report whether the app
        // actually opened.
        RVMain.startApp(mContext, mTargetAppId, param, null);
        return true;
    }

    /**
     * Joins entries as key=value pairs separated by &, in the map's iteration order, e.g. {a=1,
     * b=2} gives "a=1&b=2"; values are appended as they are, so a null value becomes the text
     * null.
     */
    private String buildQueryString(Map<String, String> valueMap) {
        if (valueMap != null) {
            StringBuilder pathBuilder = new StringBuilder();
            for (String key : valueMap.keySet()) {
                String value = valueMap.get(key);
                pathBuilder.append(key);
                pathBuilder.append("=");
                pathBuilder.append(value);
                pathBuilder.append("&");
            }
            String query = pathBuilder.toString();
            if (query.length() > 0) {
                // drop the trailing "&"
                return query.substring(0, query.length() - 1);
            }
        }
        // A null or empty map yields null, so doNavigate adds no query entry.
        return null;
    }
}
