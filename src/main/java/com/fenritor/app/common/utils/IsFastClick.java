/*
 * Suppresses repeated clicks using one static timestamp shared by every caller, and reads whether
 * the app is built debuggable.
 */
package com.fenritor.app.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class IsFastClick {
    //两次点击按钮之间的点击间隔不能少于1000毫秒
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Shared by all buttons: an accepted click on one blocks clicks on any other for the next 1000
     * ms. It starts at 0.
     */
    public static long lastClickTime;

    /**
     * 判断本次点击是否有效（距上次有效点击超过1000毫秒）
     *
     * @return true:有效点击, false:快速点击
     */
    public static boolean isFastDoubleClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        long timeInterval = currentClickTime - lastClickTime;
        // Only accepted clicks move lastClickTime, so rapid taps don't extend the window. Example:
        // accepted at 5000, a tap at 5800 is rejected (800 ms), and one at 6001 is accepted (1001
        // ms). A negative interval, where the clock went back, is accepted.
        if (timeInterval >= 0 && timeInterval <= MIN_CLICK_DELAY_TIME) {
            flag = false;
        } else {
            lastClickTime = currentClickTime;
        }
        return flag;
    }

    /**
     * 获取当前是否是调试版本
     *
     * @param context 上下文
     * @return true:是, false:否
     */
    public static boolean isDebugVersion(Context context) {
        boolean isDebugVersion = false;
        try {
            // True only when the FLAG_DEBUGGABLE bit is set. Any exception leaves the result
            // false.
            isDebugVersion = 0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDebugVersion;
    }
}
