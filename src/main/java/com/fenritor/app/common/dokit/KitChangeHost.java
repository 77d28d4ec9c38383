/*
 * Debug-kit entry that opens ChangeHostActivity when clicked. It gives string and drawable
 * resource ids for its label and icon, does nothing on app init, and returns category 0.
 */
package com.fenritor.app.common.dokit;

import android.content.Context;

import com.didichuxing.doraemonkit.kit.IKit;
import com.fenritor.app.common.R;

public class KitChangeHost implements IKit {
    @Override
    public int getName() {
        return R.string.change_host;
    }

    @Override
    public int getIcon() {
        return R.drawable.img_kit_host;
    }

    @Override
    public void onClick(Context context) {
        ChangeHostActivity.start(context);
    }

    @Override
    public void onAppInit(Context context) {

    }

    @Override
    public int getCategory() {
        return 0;
    }
}
