/*
 * Receives the outcome of an NXImageLoader load: either the decoded bitmap or the exception that
 * made the load fail.
 */
package com.mpaas.mriver.engine.cube.image;

import android.graphics.Bitmap;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public interface NXLoadImageListener {
    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapFailed(Exception exception);
}
