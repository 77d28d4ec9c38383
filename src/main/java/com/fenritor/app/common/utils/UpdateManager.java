package com.fenritor.app.common.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.fenritor.app.base.util.ToastUtil;
import com.fenritor.app.common.ui.dialog.AlertDialog;
import com.fenritor.app.library.uc.user.model.UpdateAppModel;

/**
 * Offers a new app version: the dialog shows the version and its notes; "立即更新" downloads the
 * package through the system download manager (its notification opens it when done). A forced
 * update can't be put off: its dialog comes back up while the download runs; otherwise "以后再说"
 * closes the dialog and calls back().
 */
public class UpdateManager {

    private final Context context;
    private final UpdateListener updateListener;

    public UpdateManager(Context context, UpdateListener updateListener) {
        this.context = context;
        this.updateListener = updateListener;
    }

    public void showVersionDialog2(UpdateAppModel model) {
        if (model == null) {
            return;
        }
        String title = TextUtils.isEmpty(model.getVersionName()) ? "发现新版本" : "发现新版本 V" + model.getVersionName();
        AlertDialog dialog = new AlertDialog(context).builder()
                .setTitle(title)
                .setMsg(model.getContent())
                .setCancelable(!model.getForce());
        dialog.setPositiveButton("立即更新", v -> {
            download(model);
            if (model.getForce()) {
                dialog.show();
            }
        });
        if (!model.getForce()) {
            dialog.setNegativeButton("以后再说", v -> {
                if (updateListener != null) {
                    updateListener.back();
                }
            });
        }
        dialog.show();
    }

    private void download(UpdateAppModel model) {
        if (TextUtils.isEmpty(model.getUrl())) {
            ToastUtil.show(context, "下载地址无效");
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(model.getUrl()));
        request.setTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        request.setDescription(TextUtils.isEmpty(model.getVersionName()) ? "" : "V" + model.getVersionName());
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        manager.enqueue(request);
        ToastUtil.show(context, "正在下载新版本");
    }

    public interface UpdateListener {
        void back();
    }
}
