// Stand-in for the SenseID silent-liveness sample module's image hand-over (com.sensetime.liveness.silent.util, not
// served): images kept in memory by key between two screens.
package com.sensetime.liveness.silent.util;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SimpleImageStore {

    private static final SimpleImageStore INSTANCE = new SimpleImageStore();

    private final Map<String, Bitmap> images = new ConcurrentHashMap<>();

    private SimpleImageStore() {
    }

    public static SimpleImageStore getInstance() {
        return INSTANCE;
    }

    public void put(String key, Bitmap image) {
        images.put(key, image);
    }

    public Bitmap get(String key) {
        return images.remove(key);
    }
}
