// Stand-in for the mPaaS Beehive image library's task base (com.alipay.mobile.beehive, not served).
package com.alipay.mobile.beehive.imagebase.base;

import android.content.Context;

public abstract class OperTask implements Runnable {

    protected final Context mContext;

    public OperTask(Context context) {
        mContext = context;
    }

    public abstract boolean isValid();
}
