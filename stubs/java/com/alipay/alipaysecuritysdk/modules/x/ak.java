// Stand-in for the Alipay security SDK's shared state (obfuscated com.alipay.alipaysecuritysdk.modules.x.ak, not
// served): the app context, the app key and the device colour module; no module is loaded here.
package com.alipay.alipaysecuritysdk.modules.x;

import android.content.Context;

import com.alipay.blueshield.IDeviceColorModule;

public final class ak {
    private static final ak INSTANCE = new ak();

    public Context a;
    public String b;
    public IDeviceColorModule g;

    private ak() {
    }

    public static ak a() {
        return INSTANCE;
    }

    public boolean b() {
        return a != null;
    }
}
