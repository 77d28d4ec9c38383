// Stand-in for Alibaba SecurityGuard (com.alibaba.wireless.security, not served). The security components need the
// vendor's native library and the app's licensed image, which are not here: every component request is refused.
package com.alibaba.wireless.security.open;

import android.content.Context;

public class SecurityGuardManager {

    private SecurityGuardManager() {
    }

    public static SecurityGuardManager getInstance(Context context) throws SecException {
        return new SecurityGuardManager();
    }

    public <T> T getInterface(Class<T> type) throws SecException {
        throw new SecException("SecurityGuard is not available: " + type.getName(), 101);
    }
}
