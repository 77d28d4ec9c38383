/*
 * Callback interface reporting progress as a current value against a maximum.
 */
package com.fenritor.app.common.utils;

public interface OnProgressBarListener {
    void onProgressChange(int current, int max);
}
