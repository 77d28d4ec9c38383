// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): the base of prepare controllers.
// No prepare steps run in this host (no package server), so the step moves do nothing.
package com.alibaba.ariver.resource.prepare.controller;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareController;
import com.alibaba.ariver.resource.api.prepare.PrepareException;
import com.alibaba.ariver.resource.api.prepare.StepInterceptor;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePrepareController implements PrepareController {

    private static final String TAG = "AriverRes:PrepareController";

    protected PrepareContext context;

    protected PrepareCallback callback;

    /** Set when an interceptor took over the error; nothing intercepts here. */
    protected boolean errorIntercepted;

    protected final List<StepInterceptor> interceptors = new ArrayList<>();

    protected void bindContext(PrepareContext context, PrepareCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setInterceptors(List<StepInterceptor> interceptors) {
        this.interceptors.clear();
        if (interceptors != null) {
            this.interceptors.addAll(interceptors);
        }
    }

    @Override
    public void postTimeOut(long timeout) {
    }

    @Override
    public void lock(Object locker) {
    }

    @Override
    public void unlock(Object locker) {
    }

    @Override
    public void moveToNext() {
    }

    @Override
    public void moveToError(PrepareException exception) {
        RVLogger.e(TAG, "prepare error " + exception.getCode(), exception);
    }

    @Override
    public void onGetAppInfo(AppModel appModel) {
    }
}
