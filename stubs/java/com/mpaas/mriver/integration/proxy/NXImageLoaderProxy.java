// Stand-in for the Mriver integration (com.mpaas.mriver.integration.proxy, not public): the image loader of Cube
// pages over the mPaaS image service, which this host lacks: nothing is fetched or cached.
package com.mpaas.mriver.integration.proxy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mpaas.mriver.engine.cube.image.NXImageLoadParams;
import com.mpaas.mriver.engine.cube.image.NXImageLoader;
import com.mpaas.mriver.engine.cube.image.NXLoadImageListener;

import java.io.InputStream;
import java.util.Map;

public class NXImageLoaderProxy implements NXImageLoader {

    @Override
    public void cancel(String url) {
    }

    @Override
    public void saveCacheBitmap(String url, Bitmap bitmap, int width, int height) {
    }

    @Override
    public Bitmap getCacheBitmap(String url, int width, int height) {
        return null;
    }

    @Override
    public Bitmap getAhpBitmap(InputStream inputStream, int width, int height) {
        return BitmapFactory.decodeStream(inputStream);
    }

    @Override
    public String loadImage(String url, int width, int height, Map<String, Object> extension,
                            NXLoadImageListener nxLoadImageListener) {
        if (nxLoadImageListener != null) {
            nxLoadImageListener.onBitmapFailed(new IllegalStateException("no image service for " + url));
        }
        return null;
    }

    @Override
    public String loadImage(NXImageLoadParams params, NXLoadImageListener nxLoadImageListener) {
        return loadImage(null, 0, 0, null, nxLoadImageListener);
    }
}
