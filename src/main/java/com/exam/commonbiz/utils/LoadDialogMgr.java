package com.exam.commonbiz.utils;

import android.app.Activity;
import android.content.Context;

import com.exam.commonbiz.widget.MMLoading;

/**
 * The one loading dialog of the energy screens: show replaces any dialog already up, dismiss
 * closes it from wherever the request ends.
 */
public class LoadDialogMgr {

    private static final LoadDialogMgr instance = new LoadDialogMgr();
    private MMLoading mmLoading;

    private LoadDialogMgr() {
    }

    public static LoadDialogMgr getInstance() {
        return instance;
    }

    public void show(Context context) {
        show(context, "加载中...");
    }

    public void show(Context context, String msg) {
        dismiss();
        // A dialog needs a live activity window.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        mmLoading = new MMLoading.Builder(context)
                .setMessage(msg)
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
        mmLoading.show();
    }

    public void dismiss() {
        if (mmLoading != null) {
            try {
                if (mmLoading.isShowing()) {
                    mmLoading.dismiss();
                }
            } catch (IllegalArgumentException ignored) {
                // the window was already gone with its activity
            }
            mmLoading = null;
        }
    }
}
