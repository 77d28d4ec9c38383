// Stand-in for the Mriver integration (com.mpaas.mriver.integration.keepalive, not public): keeping finished
// mini-programs alive for reuse. Keep-alive is off in this host: every app start launches anew.
package com.mpaas.mriver.integration.keepalive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.ariver.app.PageNode;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.activity.StartClientBundle;

public final class MRKeepAliveUtil {

    private MRKeepAliveUtil() {
    }

    public static boolean enableKeepAlive(String appId, Bundle startParams) {
        return false;
    }

    public static boolean enableReuse(App app, Bundle oldStartParams, Bundle newStartParams) {
        return false;
    }

    public static boolean isStartParamsEqual(Bundle oldStartParams, Bundle newStartParams) {
        return false;
    }

    public static boolean needRefreshPage(StartClientBundle startClientBundle, App app) {
        return true;
    }

    public static Class<? extends Activity> getAppBaseStackActivityClass(App app, boolean reuse) {
        return null;
    }

    public static Class<? extends Activity> hasKeepAliveClass() {
        return null;
    }

    public static void checkBaseMainActivity() {
    }

    public static void setIntentFlags(Context context, Intent intent) {
    }

    public static void checkDestroyAliveApp(App app) {
    }

    public static void disableKeepAlive(PageNode page, String reason) {
    }
}
