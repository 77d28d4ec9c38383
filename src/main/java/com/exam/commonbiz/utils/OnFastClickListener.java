package com.exam.commonbiz.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets through one click per second: a click within 1000 ms of the last one
 * let through on this listener is ignored.
 */
public abstract class OnFastClickListener implements View.OnClickListener {
    //两次点击按钮之间的点击间隔不能少于1000毫秒
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = -MIN_CLICK_DELAY_TIME - 1;

    @Override
    public void onClick(View v) {
        long currentClickTime = SystemClock.elapsedRealtime();
        if (currentClickTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentClickTime;
            onFastClick(v);
        }
    }

    public abstract void onFastClick(View v);
}
