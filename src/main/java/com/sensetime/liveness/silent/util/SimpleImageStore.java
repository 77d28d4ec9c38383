package com.sensetime.liveness.silent.util;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide store for the liveness images, handed between screens by key instead of through
 * an Intent (a bitmap is too large for one).
 */
public final class SimpleImageStore {

    private final Map<String, Bitmap> mImages = new HashMap<>();

    private SimpleImageStore() {
    }

    public static SimpleImageStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final SimpleImageStore INSTANCE = new SimpleImageStore();
    }

    public synchronized void put(String key, Bitmap image) {
        mImages.put(key, image);
    }
}
