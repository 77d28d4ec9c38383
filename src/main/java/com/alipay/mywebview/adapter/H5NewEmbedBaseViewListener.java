/*
 * An abstract callback type; subclasses must implement its one method, which takes a View.
 */
package com.alipay.mywebview.adapter;

import android.view.View;

public abstract class H5NewEmbedBaseViewListener  {
    public abstract void onNewEmbedBaseViewReady(View embedView);
}
