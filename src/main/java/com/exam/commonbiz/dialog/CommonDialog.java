package com.exam.commonbiz.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * A message dialog with a title and one button that closes it.
 */
public class CommonDialog {

    public void show(Context context, String title, String message) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
