/*
 * Resolves mPaaS configuration values (app key, app id, mpaasapi, workspace id) by checking
 * sources in a fixed priority order. Every lookup first asks the registered CustomEnvProvider, if
 * any, and a non-empty answer overrides every other source. Manifest-backed keys then try the
 * logging library's manifest reader and finally read the application meta-data directly. The
 * workspace id instead comes from the properties map that the logging library loads under a
 * class-level lock. Lookups return null when no source has a value, and getProductId joins the app
 * key and the workspace id.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alipay.android.phone.mobilecommon.dynamicrelease.provider.CustomEnvFactory;
import com.alipay.android.phone.mobilecommon.dynamicrelease.provider.CustomEnvProvider;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.LogCatUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-dynamicrelease", ExportJarName = "unknown", Level = "framework", Product = "Native框架")
public class MpaasPropertiesUtil {

    private static final String APPKEY        = "appkey";
    private static final String APPID         = "ALIPUSH_APPID";
    private static final String TAG           = "MpaasPropertiesUtil";

    private static final String MPAASAPI   = "mpaasapi";
    private static final String WORKSPACEID = "workspaceId";

    private static Map<String, String> getMpaasProperties(Context context){
        // Locking on the class lets only one thread load the properties map at a time.
        synchronized (MpaasPropertiesUtil.class){
            return doGetMpaasProperties(context);
        }
    }

    private static Map<String, String> doGetMpaasProperties(Context context) {
        return com.alipay.mobile.common.logging.util.MpaasPropertiesUtil.doGetMpaasProperties(context);
    }

    /**
     * Returns null when no provider is registered or when the provider has no value for the key.
     */
    private static String getCustomEnv(String key) {
        String v = null;
        CustomEnvProvider customEnvProvider = CustomEnvFactory.getCustomEnvProvider();
        if(customEnvProvider != null){
            v = customEnvProvider.getEnv(key);
        }
        return v;
    }

    public static String getAppKey(Context context) {
        return getKeyFromManifest(context, APPKEY);
    }

    public static String getAppID(Context context) {
        return getKeyFromManifest(context, APPID);
    }

    private static String getKeyFromManifest(Context context, String key){
        String v = getCustomEnv(key);
        if(!TextUtils.isEmpty(v)){
            return v;
        }

        // This is the second source. A non-empty result here wins over the direct meta-data read
        // below.
        String result = com.alipay.mobile.common.logging.util.MpaasPropertiesUtil.getKeyFromManifest(context, key);
        if(!TextUtils.isEmpty(result)){
            return result;
        }

        String value = null;
        try {
            ApplicationInfo appInfo = null;
            try {
                // Meta-data is only filled in when GET_META_DATA is requested. A lookup failure is
                // logged and leaves appInfo null, so the method returns null.
                appInfo = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error(TAG, e.toString());
            }
            if (appInfo != null && appInfo.metaData != null) {
                value = appInfo.metaData.getString(key);
                // Whitespace-only values count as missing: " abc " becomes "abc", and "  " becomes
                // null.
                value = (value == null || "".equals(value.trim())) ? null : value.trim();
            }
        } catch (Throwable e) {
            LogCatUtil.warn(TAG, e.toString());
        }
        return value;
    }

    public static String getWorkSpaceId(Context context) {
        return getKeyFromMpaasProperties(context, WORKSPACEID);
    }

    public static String getMpaasapi(Context context){
        return getKeyFromManifest(context, MPAASAPI);
    }



    private static String getKeyFromMpaasProperties(Context context, String key){
        String v = getCustomEnv(key);
        if(!TextUtils.isEmpty(v)){
            return v;
        }

        Map<String, String> mpaasProperties;
        String value = null;
        try {
            mpaasProperties = getMpaasProperties(context);
            // The assignment inside the condition stores the looked-up value. A missing map or
            // missing key is logged as an error and leaves value null.
            if ((mpaasProperties == null) || (value = mpaasProperties.get(key)) == null) {
                LoggerFactory.getTraceLogger().error(TAG, key + "== null");
            }
        } catch (Throwable e) {
            LogCatUtil.warn(TAG, "Mpaas properties load fail. " + e.toString());
        }
        return value;
    }

    /**
     * Builds the product id from the app key and the workspace id.
     *
     * @param context
     * @return product_id
     */
    public static String getProductId(Context context) {
        // Either part may be null, which string concatenation prints as "null": app key "abc" with
        // no workspace id gives "abc-null".
        return getAppKey(context) + "-" + getWorkSpaceId(context);
    }
}
