// Stand-in for the Ariver app module of mPaaS (com.alibaba.ariver, not public): runtime-permission requests go
// through the RVNativePermissionRequestProxy; without one set, every permission is answered as denied.
package com.alibaba.ariver.app.api;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.alibaba.ariver.app.api.permission.IPermissionRequestCallback;
import com.alibaba.ariver.app.api.permission.RVNativePermissionRequestProxy;
import com.alibaba.ariver.kernel.common.RVProxy;

import java.util.Arrays;

public final class PermissionUtil {

    private PermissionUtil() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, IPermissionRequestCallback callback) {
        RVNativePermissionRequestProxy proxy = RVProxy.get(RVNativePermissionRequestProxy.class);
        if (proxy != null) {
            proxy.requestPermissions(activity, permissions, callback);
            return;
        }
        int[] grantResults = new int[permissions.length];
        Arrays.fill(grantResults, PackageManager.PERMISSION_DENIED);
        callback.onRequestPermissionResult(0, permissions, grantResults);
    }
}
