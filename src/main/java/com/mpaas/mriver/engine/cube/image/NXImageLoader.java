/*
 * Declares the image-loading service that Cube code reaches through the proxy system. It offers a
 * bitmap cache keyed by URL plus target width and height, decoding of a bitmap from a stream, and
 * asynchronous loads that report through NXLoadImageListener and return a string. A pending load
 * can be cancelled by URL.
 */
package com.mpaas.mriver.engine.cube.image;

import android.graphics.Bitmap;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.InputStream;
import java.util.Map;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public interface NXImageLoader extends Proxiable {
    /**
     * Cancellation takes the URL alone, not the string that loadImage returns.
     */
    void cancel(String url);

    void saveCacheBitmap(String url, Bitmap bitmap, int width, int height);

    Bitmap getCacheBitmap(String url, int width, int height);

    Bitmap getAhpBitmap(InputStream inputStream, int width, int height);


    /**
     * @param url
     * @param width
     * @param height
     * @param extension
     * @param nxLoadImageListener
     */
    String loadImage(String url, int width, int height, Map<String, Object> extension, NXLoadImageListener nxLoadImageListener);

    /**
     * A params version
     */
    String loadImage(NXImageLoadParams params, NXLoadImageListener nxLoadImageListener);
}
