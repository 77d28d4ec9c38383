/*
 * Answers whether the device has a connected network, going through the application context's
 * ConnectivityManager; a null context, a missing service or no active network all count as
 * unusable.
 */
package com.exam.commonbiz.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    /**
     * 网络是否可用
     *
     * @return true:有已连接的网络
     */
    public static boolean isNetSystemUsable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A network that is active but still connecting counts as unusable.
        return networkInfo != null && networkInfo.isConnected();
    }
}
