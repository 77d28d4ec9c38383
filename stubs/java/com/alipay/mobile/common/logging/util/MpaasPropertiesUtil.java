// Stand-in for the mPaaS logging SDK's configuration reader (com.alipay.mobile.common.logging, not served): the
// key=value pairs of the app's mpaas.properties asset (empty when the app ships none).
package com.alipay.mobile.common.logging.util;

import android.os.Bundle;

import android.content.pm.PackageManager;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class MpaasPropertiesUtil {

    private MpaasPropertiesUtil() {
    }

    public static Map<String, String> doGetMpaasProperties(Context context) {
        Map<String, String> result = new HashMap<>();
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open("mpaas.properties")) {
            properties.load(in);
        } catch (IOException e) {
            return result;
        }
        for (String name : properties.stringPropertyNames()) {
            result.put(name, properties.getProperty(name));
        }
        return result;
    }

    /** A value from the app's manifest meta-data. */
    public static String getKeyFromManifest(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
