// Stand-in for the mPaaS storage SDK's preferences registry (com.alipay.android.phone.mobilesdk.storage.sp, not served).
package com.alipay.android.phone.mobilesdk.storage.sp;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SharedPreferencesManager {

    private static final Map<String, APSharedPreferences> INSTANCES = new HashMap<>();

    public static synchronized APSharedPreferences getInstance(Context context, String groupId) {
        if (context == null || groupId == null) {
            return null;
        }
        APSharedPreferences preferences = INSTANCES.get(groupId);
        if (preferences == null) {
            preferences = new APSharedPreferences(context, groupId);
            INSTANCES.put(groupId, preferences);
        }
        return preferences;
    }
}
