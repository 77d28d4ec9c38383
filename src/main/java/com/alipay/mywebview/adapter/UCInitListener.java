/*
 * The constructor and both outcome callbacks have empty bodies, so calling them does nothing.
 */
package com.alipay.mywebview.adapter;

/**
 * H5 UC-CORE Initializer Helper
 *
 */
public class UCInitListener {
    public UCInitListener(){

    }

    public void onSuccess() {
    }

    public void onFailed() {
    }
}
