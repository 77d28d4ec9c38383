package com.zentelor.commonui.titlebar;

import android.view.View;

/**
 * Clicks on the title bar's three parts.
 */
public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
