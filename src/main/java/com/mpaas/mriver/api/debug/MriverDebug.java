package com.mpaas.mriver.api.debug;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.api.cube.MriverCube;
import com.mpaas.mriver.api.integration.Mriver;

import java.lang.reflect.Method;

/**
 * @Description Android 客户端到小程序调试台的调试功能
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public final class MriverDebug {

    private MriverDebug() {

    }

    /**
     * The bundle key and its three values choose how debugAppByUri launches an inner mpaas URI; a
     * missing or unrecognised value falls through to the plain web start.
     */
    public final static String APP_START_MODE = "APP_START_MODE";
    public final static String APP_START_MODE_WEB = "APP_START_MODE_WEB";
    public final static String APP_START_MODE_CUBE = "APP_START_MODE_CUBE";
    public final static String APP_START_MODE_MIX = "APP_START_MODE_MIX";

    /**
     * 设置待连接的 WSS Server 的链接
     *
     * @param host:服务端地址
     */
    public static void setWssHost(String host) {
        // The host is stored as the remote_debug_server config value through Mriver.
        Mriver.setConfig("remote_debug_server", host);
    }

    /**
     * 扫码启动一个小程序，以便进行调试
     *
     * @param activity:上下文
     */
    public static void debugAppByScan(final Activity activity) {
        debugAppByScan(activity, new Bundle());
    }

    /**
     * 扫码启动一个小程序，以便进行调试
     *
     * @param activity:上下文
     * @param mpBundle:启动参数
     */
    public static void debugAppByScan(final Activity activity, Bundle mpBundle) {
        // A null bundle is replaced so the reflective call always receives a bundle.
        mpBundle = (mpBundle == null ? new Bundle() : mpBundle);
        try {
            // The scanner class is located by name at run time, so when it is absent the call
            // fails into the catch instead of failing at load time.
            Class<?> tinyAppDebugClass = Class.forName("com.alipay.android.phone.scancode.export.adapter.TinyAppDebug");
            Method scanMethod = tinyAppDebugClass.getMethod("scan", Activity.class, Bundle.class);
            scanMethod.invoke(null, activity, mpBundle);
        } catch (final Exception e) {
            // Toasts must be shown on the main thread, so the message is posted there whichever
            // thread called this method.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "cant start scan: " + e, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 处理扫码调试业务提供的 scheme, 通过该 scheme 启动小程序，以便观察远程调试能力
     *
     * @param activity:上下文
     * @param scheme:调试动态生成的 scheme
     */
    public static void debugAppByUri(Activity activity, Uri scheme) {
        debugAppByUri(activity, scheme, new Bundle());
    }

    /**
     * 处理扫码调试业务提供的 scheme, 通过该 scheme 启动小程序，以便观察远程调试能力
     *
     * @param activity：上下文
     * @param scheme：调试动态生成的 scheme
     * @param mpBundle：启动参数
     */
    public static void debugAppByUri(final Activity activity, Uri scheme, Bundle mpBundle) {
        // With no URI there is nothing to parse, so the error is shown and the method returns
        // early.
        if (scheme == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "error, uri is null", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        Uri innerScheme;
        // The debug URI carries the real launch URI, encoded, in its scheme query parameter; when
        // that is absent the method tries the openplatform form next.
        String schemeStr = scheme.getQueryParameter("scheme");
        if (schemeStr != null) {
            innerScheme = Uri.parse(schemeStr);
            if ("mpaas".equals(innerScheme.getScheme())) { //private app scheme
                Bundle startBundle = (mpBundle == null ? new Bundle() : mpBundle);
                String appId = innerScheme.getQueryParameter("appId");
                for (String key : innerScheme.getQueryParameterNames()) {
                    if (!"appId".equalsIgnoreCase(key)) {
                        startBundle.putString(key, innerScheme.getQueryParameter(key));
                    }
                }
                // the start mode is read from the caller's bundle, which may be null
                String startMode = BundleUtils.getString(mpBundle, APP_START_MODE, APP_START_MODE_WEB);
                // CUBE and MIX pass an empty configuration bundle, while any other mode goes to
                // Mriver.startApp.
                switch (startMode) {
                    case APP_START_MODE_CUBE: {
                        MriverCube.startCubeApp(activity, appId, startBundle, new Bundle());
                        break;
                    }
                    case APP_START_MODE_MIX: {
                        Mriver.startMixApp(activity, appId, startBundle, new Bundle());
                        break;
                    }
                    default: {
                        Mriver.startApp(activity, appId, startBundle);
                    }
                }
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "error, scheme error", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if ("app".equals(scheme.getScheme()) && "openplatform".equals(scheme.getHost())) { //public app scheme
            // Direct public app form, where appId, version and type are read from the URI itself.
            mpBundle = (mpBundle == null ? new Bundle() : mpBundle);
            String publicAppId = scheme.getQueryParameter("appId");
            String version = scheme.getQueryParameter("version");
            String type = scheme.getQueryParameter("type");
            // Only the EXPERIENCE or REVIEW type (case-insensitive) maps to experienceRequired 1;
            // any other type, including a missing one, maps to 2.
            int versionId = ("EXPERIENCE".equalsIgnoreCase(type) || "REVIEW"
                    .equalsIgnoreCase(type)) ? 1 : 0;
            mpBundle.putInt("experienceRequired", versionId == 1 ? 1 : 2);
            // A non-empty version also sets nbupdate to synctry and records the target version.
            if (!TextUtils.isEmpty(version)) {
                mpBundle.putString("nbupdate", "synctry");
                mpBundle.putString("targetVersion", version);
            }
            Mriver.startApp(activity, publicAppId, mpBundle);
        }
    }
}
