package com.alipay.mobile.nebulamyweb.embedview.input;

/**
 * Keyboard-related events of an embedded input's edit text.
 */
public interface H5OnSoftKeyboardListener {

    void onPushWindow();

    void onBackPressed();

    void onKeyPreIme();

    void onCustomKeyboardHide();
}
