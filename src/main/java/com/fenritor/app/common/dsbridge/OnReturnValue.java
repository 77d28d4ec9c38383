package com.fenritor.app.common.dsbridge;

/**
 * return the value of JavaScript function
 */
public interface OnReturnValue<T> {
    /**
     * Receives the JavaScript function's result, typed as T by the caller.
     */
    public void onValue(T retValue);
}
