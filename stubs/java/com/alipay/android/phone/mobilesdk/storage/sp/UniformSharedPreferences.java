// Stand-in for the mPaaS storage SDK's preferences (com.alipay.android.phone.mobilesdk.storage.sp, not served):
// the platform SharedPreferences of that name.
package com.alipay.android.phone.mobilesdk.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class UniformSharedPreferences {

    private final SharedPreferences preferences;

    public UniformSharedPreferences(Context context, String name, int mode, String bizType) {
        preferences = context.getSharedPreferences(name, mode);
    }
}
