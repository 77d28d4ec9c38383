// Stand-in for the mPaaS Nebula H5 container (com.alipay.mobile.h5container, not public): the page's Android context.
package com.alipay.mobile.h5container.api;

import android.content.Context;

public class H5Context {

    private final Context context;

    public H5Context(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
