/*
 * Eagerly created singleton that holds named custom providers and one click callback.
 * PageTitleViewHolder checks the "pdf" entry to decide whether to use a custom title view.
 */
package com.alipay.mobile.aompfilemanager.provider;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class H5PdfUtils {

    private static H5PdfUtils h5PdfUtils = new H5PdfUtils();
    private ClickCallBack clickCallBack;

    public ClickCallBack getClickCallBack() {
        return clickCallBack;
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public static H5PdfUtils instance(){
        return h5PdfUtils;
    }




    /**
     * Public and mutable, so callers can also read or change entries directly without going
     * through setProvider.
     */
    public Map<String, Object> mCustomProviders = new HashMap<>();

    /**
     * A null or empty name stores nothing and leaves the callback unchanged; any accepted call
     * replaces the callback, even with null.
     */
    public void setProvider(String name,Object value, ClickCallBack clickCallBack){
        if(mCustomProviders!=null && !TextUtils.isEmpty(name)) {
            mCustomProviders.put(name,value);
            this.clickCallBack = clickCallBack;
        }
    }
    public Object getProvider(String name){
        return mCustomProviders.get(name);
    }
}
