package com.exam.commonbiz.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one energy API request: onStart when subscribed, onSuccess for a reply the server
 * accepted, onError(ResponeThrowable) for a refused reply or a failed request (unless the
 * registered NetProvider handles it), and onFinish after either.
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response);
            return;
        }
        int code;
        try {
            code = Integer.parseInt(response.code);
        } catch (NumberFormatException e) {
            code = ExceptionHandle.ERROR.UNKNOWN;
        }
        String message = response.getMessage();
        report(new ExceptionHandle.ServerException(code, message != null ? message : "请求失败"));
    }

    @Override
    public void onError(Throwable e) {
        report(e);
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    private void report(Throwable e) {
        ExceptionHandle.ResponeThrowable responeThrowable = ExceptionHandle.handleException(e);
        if (!XApi.handleError(new NetError(responeThrowable.message, responeThrowable.code))) {
            onError(responeThrowable);
        }
    }

    public abstract void onStart();

    public abstract void onSuccess(BaseResponse<T> response);

    public abstract void onError(ExceptionHandle.ResponeThrowable e);

    public abstract void onFinish();
}
