package com.fenritor.app.common.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Tells why a permission is needed and leads to the app's settings page to grant it.
 */
public class AlertDialogPermission extends AlertDialog {

    public AlertDialogPermission(Context context, String msg) {
        super(context);
        builder().setTitle("权限申请").setMsg(msg).setCancelable(false)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", v -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                });
    }
}
