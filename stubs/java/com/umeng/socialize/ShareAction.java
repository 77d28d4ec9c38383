/*
 * Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core, not served): ShareAction with the
 * members the app calls. share() and open() (the panel, which holds the one platform the app
 * lists) hand the content to the platform's app with an ACTION_SEND intent to its package (a link
 * as text, an image as a stream Uri): onStart, then onResult once that app has taken the intent,
 * or onError when it is not installed, takes no such intent or the image can't be handed over.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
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
        if (callback != null) {
            callback.onStart(platform);
        }
        Throwable error = null;
        if (!isInstalled(platform)) {
            error = new Throwable("2008 错误码：没有安装应用 " + platform.getPackageName());
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND).setPackage(platform.getPackageName());
            boolean filled = media instanceof UMWeb
                    ? ((UMWeb) media).fill(intent) : ((UMImage) media).fill(activity, intent);
            if (!filled) {
                error = new Throwable("图片无法分享");
            } else {
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    error = e;
                }
            }
        }
        if (callback != null) {
            if (error == null) {
                callback.onResult(platform);
            } else {
                callback.onError(platform, error);
            }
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
