/*
 * Callback for reporting interim values, then completing with or without a result.
 */
package com.fenritor.app.common.dsbridge;

public interface CompletionHandler<T> {
    public void setProgressData(T value);

    public void complete(T retValue);

    public void complete();
}
