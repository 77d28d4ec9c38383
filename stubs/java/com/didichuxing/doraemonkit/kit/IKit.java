/*
 * Stand-in for DoKit (didi DoraemonKit): the pre-3.5 IKit interface that the app's debug-panel
 * entries (H5Kit, KitChangeHost, TestDemo) implement. The served dokitx adds an abstract method.
 */
package com.didichuxing.doraemonkit.kit;

import android.content.Context;

public interface IKit {

    int getCategory();

    int getName();

    int getIcon();

    void onClick(Context context);

    void onAppInit(Context context);
}
