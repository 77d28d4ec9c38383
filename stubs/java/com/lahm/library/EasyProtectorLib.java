/*
 * Stand-in for EasyProtector (com.lahm.library, not served): the emulator check, done plainly from
 * android.os.Build fields. Each emulator sign counts one suspect; the report ends with
 * "suspectCount = N" and more than three suspects means an emulator.
 */
package com.lahm.library;

import android.content.Context;
import android.os.Build;

/**
 * Only eight Build fields are scored here. The library's checks of sensors, camera, installed apps
 * and system properties never add to suspectCount in this stub.
 */
public final class EasyProtectorLib {

    private EasyProtectorLib() {
    }

    public static boolean checkIsRunningInEmulator(Context context, EmulatorCheckCallback callback) {
        StringBuilder report = new StringBuilder("ceshi start|");
        int suspectCount = 0;
        suspectCount += suspect(report, "fingerprint", Build.FINGERPRINT,
                "generic", "unknown", "emulator", "test-keys");
        suspectCount += suspect(report, "model", Build.MODEL, "google_sdk", "emulator", "android sdk built for");
        suspectCount += suspect(report, "manufacturer", Build.MANUFACTURER, "genymotion", "unknown");
        suspectCount += suspect(report, "brand", Build.BRAND, "generic");
        suspectCount += suspect(report, "device", Build.DEVICE, "generic", "vbox");
        suspectCount += suspect(report, "product", Build.PRODUCT, "sdk", "vbox", "emulator", "simulator");
        suspectCount += suspect(report, "hardware", Build.HARDWARE, "goldfish", "ranchu", "vbox86");
        suspectCount += suspect(report, "board", Build.BOARD, "unknown", "goldfish");
        report.append("suspectCount = ").append(suspectCount);
        if (callback != null) {
            callback.findEmulator(report.toString());
        }
        return suspectCount > 3;
    }

    private static int suspect(StringBuilder report, String name, String value, String... signs) {
        String lower = value == null ? "" : value.toLowerCase();
        boolean found = lower.isEmpty();
        for (String sign : signs) {
            found |= lower.contains(sign);
        }
        report.append(name).append(" = ").append(value).append(found ? " (suspect)" : "").append('|');
        return found ? 1 : 0;
    }
}
