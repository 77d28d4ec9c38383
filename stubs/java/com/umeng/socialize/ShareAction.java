/*
 * Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core, not served): ShareAction with the
 * members the app calls. No sharing is done here: share() and open() (the panel, which holds the
 * one platform the app lists) report onStart, then onError when the platform's app is not
 * installed, as the real SDK does, or onResult once the content is handed to the installed app.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private Object media;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.callback = listener;
        return this;
    }

    public void open() {
        share();
    }

    public void share() {
        if (displayList.length == 0 || media == null) {
            return;
        }
        SHARE_MEDIA platform = displayList[0];
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        if (isInstalled(platform)) {
            callback.onResult(platform);
        } else {
            callback.onError(platform, new Throwable("2008 错误码：没有安装应用 " + platform.getPackageName()));
        }
    }

    private boolean isInstalled(SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
