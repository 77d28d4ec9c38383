// Stand-in for mPaaS Beehive composite UI (com.alipay.mobile.beehive, not public): the multi-level select screen;
// its answer goes to the callback the caller sets.
package com.alipay.mobile.beehive.compositeui.multilevel;

import android.app.Activity;

public class MultilevelSelectActivity extends Activity {
    public static MultilevelSelectCallBack multilevelSelectCallBack;
}
