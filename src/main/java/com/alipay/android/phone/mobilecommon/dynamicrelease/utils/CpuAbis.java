/*
 * Collects the device's supported CPU ABIs once, when the class loads, by running getprop shell
 * commands and parsing the first output line of each into one shared static list. The static
 * initializer fills the list and nothing refreshes it afterwards. A command that fails only leaves
 * fewer entries or none. getCpuAbis() returns that same list, so a change made by one caller is
 * seen by every other caller.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.utils;

import android.os.Build;
import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.utils.TraceLogger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-dynamicrelease", ExportJarName = "unknown", Level = "framework", Product = "Native框架")
public class CpuAbis {

    /**
     * Entries keep the order the properties report them, and duplicates are kept, for example when
     * abi and abi2 report the same value.
     */
    private static List<String> sCpuAbis = new ArrayList<String>();
    private static final String TAG = "CpuAbis";
    private static final String COMMAND_1 = "getprop ro.product.cpu.abi";
    private static final String COMMAND_2 = "getprop ro.product.cpu.abi2";
    private static final String COMMAND_3 = "getprop ro.product.cpu.abilist";

    static {
        // From Lollipop on, abilist is one comma-separated value, split into one entry per ABI.
        // Older releases add abi and abi2 as two entries.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getCpuAbis(COMMAND_3, sCpuAbis);
        } else {
            getCpuAbis(COMMAND_1, sCpuAbis);
            getCpuAbis(COMMAND_2, sCpuAbis);
        }
    }

    private static void getCpuAbis(String cmd, List<String> cpuAbis) {
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        Process process = null;
        try {
            String line;
            process = Runtime.getRuntime().exec(cmd);
            inputStreamReader = new InputStreamReader(process.getInputStream());
            bufferedReader = new BufferedReader(inputStreamReader);
            // Only the first line of the command's output is read.
            line = bufferedReader.readLine();
            if (line != null) {
                line = line.trim();
                if (!TextUtils.isEmpty(line)) {
                    // Splitting on commas turns "arm64-v8a,armeabi-v7a,armeabi" into three
                    // entries. A blank or empty property adds nothing.
                    for (String abi : line.split(",")) {
                        abi = abi.trim();
                        if (!TextUtils.isEmpty(abi)) {
                            cpuAbis.add(abi);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure, such as exec being refused or a read error, is logged and swallowed, so
            // the list may stay empty.
            TraceLogger.e(TAG, e);
        } finally {
            // The readers are closed and then the process is destroyed so the child process and
            // its pipe are released. Each step has its own try so one failure does not skip the
            // rest.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable e) {
                    TraceLogger.w(TAG, e);
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (Throwable e) {
                    TraceLogger.w(TAG, e);
                }
            }
            if (process != null) {
                try {
                    process.destroy();
                } catch (Throwable e) {
                    TraceLogger.w(TAG, e);
                }
            }
        }
    }

    /**
     * Returns the shared list itself, not a copy.
     */
    public static List<String> getCpuAbis() {
        return sCpuAbis;
    }
}
