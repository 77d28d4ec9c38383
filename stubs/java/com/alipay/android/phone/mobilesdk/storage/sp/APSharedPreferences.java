// Stand-in for the mPaaS storage SDK's preferences (com.alipay.android.phone.mobilesdk.storage.sp, not served):
// the platform SharedPreferences of the group's name.
package com.alipay.android.phone.mobilesdk.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class APSharedPreferences {

    private final SharedPreferences preferences;

    private SharedPreferences.Editor editor;

    APSharedPreferences(Context context, String groupId) {
        preferences = context.getSharedPreferences(groupId, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public APSharedPreferences putInt(String key, int value) {
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.putInt(key, value);
        return this;
    }

    public boolean commit() {
        if (editor == null) {
            return true;
        }
        boolean committed = editor.commit();
        editor = null;
        return committed;
    }
}
