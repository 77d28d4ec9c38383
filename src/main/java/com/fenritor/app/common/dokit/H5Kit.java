/*
 * Debug-kit entry whose click opens H5TestActivity; it gives string and drawable resource ids for
 * its label and icon, does no work on app init, and returns category 0.
 */
package com.fenritor.app.common.dokit;

import android.content.Context;

import com.didichuxing.doraemonkit.kit.IKit;
import com.exam.commonbiz.R;

public class H5Kit implements IKit {
    @Override
    public int getName() {
        return R.string.h5_page;
    }

    @Override
    public int getIcon() {
        return R.drawable.img_kit_h;
    }

    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public void onClick(Context context) {
        H5TestActivity.start(context);
    }

    @Override
    public int getCategory() {
        return 0;
    }
}
