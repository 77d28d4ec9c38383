package com.exam.commonbiz.cache;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A small file cache: each key is one file under the app's cache folder "ACache", holding the
 * value as UTF-8 text. Values survive restarts until the system clears the cache folder.
 */
public class ACache {
    private static final String TAG = "ACache";
    private static final Map<String, ACache> mInstanceMap = new HashMap<>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), "ACache");
        ACache cache = mInstanceMap.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            mInstanceMap.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public void put(String key, JSONArray value) {
        put(key, value.toString());
    }

    /**
     * @return the array stored under key, or null when there is none or it cannot be read
     */
    public JSONArray getAsJSONArray(String key) {
        String json = getAsString(key);
        if (json == null) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            Log.e(TAG, "not a JSON array: " + key, e);
            return null;
        }
    }

    private synchronized void put(String key, String value) {
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            Log.e(TAG, "cannot create " + cacheDir);
            return;
        }
        try (OutputStream out = new FileOutputStream(newFile(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + key, e);
        }
    }

    private synchronized String getAsString(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + key, e);
            return null;
        }
    }

    /** Keys may hold any characters, so the file is named by the key's hash. */
    private File newFile(String key) {
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }
}
