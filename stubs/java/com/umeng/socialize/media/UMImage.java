/*
 * Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core, not served): an image to share,
 * from a resource or a bitmap.
 */
package com.umeng.socialize.media;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

public class UMImage {

    private final int resourceId;
    private final Bitmap bitmap;

    public UMImage(Context context, int resourceId) {
        this.resourceId = resourceId;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.resourceId = 0;
        this.bitmap = bitmap;
    }

    /** The image as a stream Uri: a resource of the app, or the bitmap stored in the media store; false if neither. */
    public boolean fill(Context context, Intent intent) {
        String uri = bitmap == null
                ? ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resourceId
                : MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null);
        if (uri == null) {
            return false;
        }
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return true;
    }
}
