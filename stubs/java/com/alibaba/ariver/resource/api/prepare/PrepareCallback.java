// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): told how preparing an app goes.
package com.alibaba.ariver.resource.api.prepare;

import android.os.Bundle;

import com.alibaba.ariver.app.api.EntryInfo;
import com.alibaba.ariver.resource.api.models.AppModel;

public interface PrepareCallback {
    void showLoading(boolean force, EntryInfo entryInfo);

    void prepareFinish(PrepareData prepareData, AppModel appModel, Bundle startParams, Bundle sceneParams);

    void prepareAbort();

    void prepareFail(PrepareData prepareData, PrepareException exception);
}
