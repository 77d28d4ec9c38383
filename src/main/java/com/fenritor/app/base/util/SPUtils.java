package com.fenritor.app.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values of the signed-in user (name, account, token, loginType ...) in their own preferences file (apart
 * from SharedPreferencesUtils' "share_data", so that clearing the user keeps the sync cursors). The
 * type of the stored value follows the value put; get reads it back by the type of its default.
 */
public class SPUtils {

    public static final String FILE_NAME = "user_data";

    /** Application context of the last get/put, used by clear(), which callers invoke without one. */
    private static Context appContext;

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSharedPreferences(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.contains(key) ? sp.getAll().get(key) : defaultObject;
    }

    public static boolean contains(Context context, String key) {
        return getSharedPreferences(context).contains(key);
    }

    /**
     * Removes every value (sign-out). Callers read the values they keep before clearing, so the
     * file has been opened once already.
     */
    public static void clear() {
        if (appContext != null) {
            getSharedPreferences(appContext).edit().clear().commit();
        }
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
