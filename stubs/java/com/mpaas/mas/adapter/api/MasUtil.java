// Stand-in for the mPaaS analytics adapter's helper (com.mpaas.mas.adapter.api, not served): first start of the app
// on this device, remembered in the app's preferences.
package com.mpaas.mas.adapter.api;

import android.content.Context;
import android.content.SharedPreferences;

public final class MasUtil {

    private static final String PREFERENCES = "mpaas_mas";

    private static final String KEY_STARTED = "started";

    private MasUtil() {
    }

    public static boolean isFirstStart(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        boolean first = !preferences.getBoolean(KEY_STARTED, false);
        if (first) {
            preferences.edit().putBoolean(KEY_STARTED, true).apply();
        }
        return first;
    }
}
