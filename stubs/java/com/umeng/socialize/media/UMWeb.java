/*
 * Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core, not served): a link to share.
 */
package com.umeng.socialize.media;

import android.content.Intent;

public class UMWeb {

    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** The link as text: title as subject, description and URL as the text. */
    public boolean fill(Intent intent) {
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, description == null ? url : description + "\n" + url);
        return true;
    }
}
