/*
 * Republishes the integration loading view under this package. Each of its three constructors
 * passes its arguments straight to the matching parent constructor.
 */
package com.alipay.mywebview.adapter;

import android.content.Context;
import android.util.AttributeSet;

public class H5LoadingView extends com.mpaas.mriver.integration.view.loading.H5LoadingView {

    public H5LoadingView(Context context) {
        super(context);
    }

    public H5LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public H5LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
