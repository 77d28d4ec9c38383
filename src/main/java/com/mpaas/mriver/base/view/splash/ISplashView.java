package com.mpaas.mriver.base.view.splash;

import android.view.View;

import com.alibaba.ariver.app.api.EntryInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Splash view used to be shown during App launching.
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public interface ISplashView {

    /**
     * When the splash view is really being show to user.
     */
    void onStart();

    /**
     * When the splash view disappeared.
     */
    void onStop();

    /**
     * Callback when the view exited by user.(onStop wont'be called when the splash view disappeared
     * after user back exited the App).
     */
    void onExit();

    /**
     * When App loading info updated.
     * @param entryInfo new entry info
     */
    void updateLoadingInfo(EntryInfo entryInfo);

    /**
     * Get the view object that shown to the user.
     * @return splash view
     */
    View getView();

    /**
     * Called when loading failed.
     * {@link BaseSplashView#onFailInfo(String, String)} also passes the error info.
     */
    void onFail();
}
