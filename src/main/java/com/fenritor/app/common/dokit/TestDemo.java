/*
 * Debug-kit entry that opens TestDemoActivity. It reuses the host kit's icon drawable, does no
 * work on app init, and returns category 0.
 */
package com.fenritor.app.common.dokit;

import android.content.Context;

import com.didichuxing.doraemonkit.kit.IKit;
import com.fenritor.app.common.R;

public class TestDemo implements IKit {
    @Override
    public int getName() {
        return R.string.demo;
    }

    @Override
    public int getIcon() {
        return R.drawable.img_kit_host;
    }

    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public void onClick(Context context) {
        TestDemoActivity.start(context);
    }

    @Override
    public int getCategory() {
        return 0;
    }
}
