/*
 * Generic callback that hands the receiver an int key and an untyped payload.
 */
package com.fenritor.app.common.utils;

public interface  CommonCallBack {

     void callback(int key, Object object);
}
