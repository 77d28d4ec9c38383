package com.fenritor.app.base.event;

/**
 * Success / failure callback handed to the user-centre services beside their LiveData.
 */
public interface CallBack<T> {

    void call(T data);

    void onFaild(Throwable t);
}
