/*
 * Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core, not served): the share result
 * listener.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onStart(SHARE_MEDIA shareMedia);

    void onResult(SHARE_MEDIA shareMedia);

    void onError(SHARE_MEDIA shareMedia, Throwable throwable);

    void onCancel(SHARE_MEDIA shareMedia);
}
