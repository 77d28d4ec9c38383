// Stand-in for the old Taobao SecurityGuard SDK (com.taobao.wireless.security.sdk, not served): its components need
// the vendor's native library and the app's licensed image, which are not here, so no component is handed out.
package com.taobao.wireless.security.sdk;

import android.content.Context;

import com.taobao.wireless.security.sdk.staticdatastore.IStaticDataStoreComponent;

public class SecurityGuardManager {

    private static final SecurityGuardManager INSTANCE = new SecurityGuardManager();

    private SecurityGuardManager() {
    }

    public static SecurityGuardManager getInstance(Context context) {
        return INSTANCE;
    }

    public IStaticDataStoreComponent getStaticDataStoreComp() {
        return null;
    }
}
