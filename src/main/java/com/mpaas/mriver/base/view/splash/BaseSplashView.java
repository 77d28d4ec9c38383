package com.mpaas.mriver.base.view.splash;

import android.os.Bundle;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Base implementation of a splash view.
 *
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public abstract class BaseSplashView implements ISplashView {

    /**
     * Show fail info to the user.
     *
     * @param errMsg error message
     * @param info   deeper error info
     */
    public void onFailInfo(String errMsg, String info) {
        // By default this forwards to onFail() and drops errMsg and info. Override it to use the
        // error details.
        onFail();
    }

    /**
     * This is a no-op by default, so a subclass overrides only the callbacks it needs.
     */
    @Override
    public void onFail() {

    }

    /**
     * Callback when the view is initialized.
     * @param params special parameters for some special cases
     */
    public void onInit(Bundle params) {

    }
}
