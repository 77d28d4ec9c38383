/*
 * Collects the device's supported CPU ABIs once, when the class is first loaded, by running
 * getprop shell commands and parsing their output into a static list. On Lollipop and later one
 * property lists every ABI, comma-separated; earlier releases read the primary and then the
 * secondary property, appending in that order. Callers read the result through getCpuAbis(), which
 * hands out the shared list object itself. Failures are logged and leave the list with whatever
 * was gathered, possibly nothing.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor;

import android.os.Build;
import android.text.TextUtils;

import com.alipay.mobile.quinox.utils.TraceLogger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CpuAbis {

    /**
     * Filled only by the static initializer, in command-output order, so the primary ABI comes
     * first when its property is set.
     */
    private static List<String> sCpuAbis = new ArrayList<String>();
    private static final String COMMAND_1 = "getprop ro.product.cpu.abi";
    private static final String COMMAND_2 = "getprop ro.product.cpu.abi2";
    private static final String COMMAND_3 = "getprop ro.product.cpu.abilist";
    private static final String TAG = "CpuAbis";

    static {
        // From Lollipop on, the abilist property is read as one line and split on commas into
        // separate list entries. Older releases query the primary and then the secondary ABI property separately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getCpuAbis(COMMAND_3, sCpuAbis);
        } else {
            getCpuAbis(COMMAND_1, sCpuAbis);
            getCpuAbis(COMMAND_2, sCpuAbis);
        }
    }

    /**
     * Runs one command, reads only the first line of its output, splits it on commas, trims each
     * part and appends the non-empty parts to abis; for example "arm64-v8a, armeabi-v7a,,armeabi"
     * adds three entries.
     */
    private static void getCpuAbis(String commandStr, List<String> abis) {
        Process process = null;
        InputStreamReader is = null;
        BufferedReader br = null;

        try {
            process = Runtime.getRuntime().exec(commandStr);
            is = new InputStreamReader(process.getInputStream());
            br = new BufferedReader(is);

            String mCpuAbi = br.readLine();
            if (mCpuAbi != null) {
                mCpuAbi = mCpuAbi.trim();
                if (!TextUtils.isEmpty(mCpuAbi)) {
                    for (String abi : mCpuAbi.split(",")) {
                        abi = abi.trim();
                        if (!TextUtils.isEmpty(abi)) {
                            abis.add(abi);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any throwable, including one from exec, is logged and swallowed, so a failing
            // command just adds nothing.
            TraceLogger.e(TAG, e);
        } finally {
            // Each cleanup step has its own try, so a failed close does not skip closing the
            // stream or destroying the process.
            if (br != null) {
                try {
                    br.close();
                } catch (Throwable e) {
                    TraceLogger.w(TAG, e);
                }
            }

            if (is != null) {
                try {
                    is.close();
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
     * Returns the same static list every time; it is empty if all commands failed or printed
     * nothing.
     */
    public static List<String> getCpuAbis() {
        return sCpuAbis;
    }

}
