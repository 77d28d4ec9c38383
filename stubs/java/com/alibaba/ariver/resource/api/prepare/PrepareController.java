// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): drives the steps of preparing an
// app.
package com.alibaba.ariver.resource.api.prepare;

import com.alibaba.ariver.resource.api.models.AppModel;

public interface PrepareController {
    void postTimeOut(long timeout);

    void lock(Object locker);

    void unlock(Object locker);

    void moveToNext();

    void moveToError(PrepareException exception);

    void onGetAppInfo(AppModel appModel);
}
