package com.exam.commonbiz.net;

/**
 * Callbacks of one energy API request, on the main thread: start, then success or failure, then
 * completed.
 */
public interface OnLoadListener<T> {
    void onLoadStart();

    void onLoadSucessed(BaseResponse<T> response);

    void onLoadFailed(String errMessage);

    void onLoadCompleted();
}
