package com.alipay.mywebview.adapter;

import android.content.res.Resources;

/**
 * H5 资源管理
 *
 */
public class H5ResourceManager {

    /**
     * Read the content of R.raw
     *
     * @param resId    resource id
     * @param resource resource
     * @return the file content
     */
    public static String readRawFromResource(int resId, Resources resource) {
        // Always returns null. Neither resId nor resource is read.
        return null;
    }


}
