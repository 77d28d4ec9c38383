/*
 * Accepts an activity and a listener but stores neither, so onKeyboardVisible is never called from
 * here.
 */
package com.alipay.mywebview.adapter;

import android.app.Activity;

public class KeyboardVisibilityListener {

    public KeyboardVisibilityListener(Activity activity) {

    }

    public void setListener(KeyboardVisibilityListener.KeyboardListener listener) {
    }


    public interface KeyboardListener {
        void onKeyboardVisible(boolean visible, int keyboardHeight);
    }
}
