// Stand-in for the Mriver resource module's device helper (com.mpaas.mriver.resource, not public): Wi-Fi state.
package com.mpaas.mriver.resource.api.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.ariver.kernel.common.utils.ProcessUtils;

public final class MRDeviceUtil {

    private MRDeviceUtil() {
    }

    public static boolean isInWifi() {
        ConnectivityManager manager =
                (ConnectivityManager) ProcessUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
