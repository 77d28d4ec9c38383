/*
 * Declares a two-step file-chooser contract: first a boolean check on whether to intercept, then a
 * call that opens the chooser. Both steps receive the activity, a ValueCallback for the result, a
 * multiple-selection flag and the chooser parameters.
 */
package com.alipay.mobile.nebulacore.web;

import android.app.Activity;
import android.webkit.ValueCallback;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.nebula.webview.APFileChooserParams;

/**
 * mpaas接口
 * **/
@MpaasClassInfo(BundleName="android-phone-wallet-nebula", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-nebula")
public abstract interface MPH5OpenFileChooserProvider
{
  public abstract boolean needIntercept(Activity activity, ValueCallback callback, boolean allowMultiple, APFileChooserParams fileChooserParams);
  
  public abstract void openFileChooser(Activity activity, ValueCallback callback, boolean allowMultiple, APFileChooserParams fileChooserParams);
}
