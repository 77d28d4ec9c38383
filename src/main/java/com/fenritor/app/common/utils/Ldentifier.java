/*
 * Reads device identifiers through an Activity's ContentResolver: ANDROID_ID alone, or ANDROID_ID
 * followed by Build.SERIAL.
 */
package com.fenritor.app.common.utils;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

public class Ldentifier {
    public static final String TAG = "Ldentifier";

    public Ldentifier() {
    }

    public static String getAndroidID(Activity activity) {
        String androidID = Settings.Secure.getString(activity.getContentResolver(), "android_id");
        return androidID ;
    }

    public static String getDeviceID(Activity activity) {
        StringBuilder deviceId = new StringBuilder();
        String androidID = Settings.Secure.getString(activity.getContentResolver(), "android_id");

        String serial = Build.SERIAL;

        // The two values are joined with no separator. A null ANDROID_ID is appended by
        // StringBuilder as the text "null".
        deviceId.append(androidID).append(serial);
        return deviceId.toString();
    }
}
