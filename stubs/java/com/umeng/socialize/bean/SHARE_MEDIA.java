/*
 * Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core, not served): the share
 * platforms the app names, each with the package of the app that does the sharing.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WXWORK("com.tencent.wework");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
