// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): the app being prepared and its
// start parameters, filled by the framework.
package com.alibaba.ariver.resource.api.prepare;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.ariver.app.api.EntryInfo;
import com.alibaba.ariver.resource.api.models.AppModel;

/**
 * Only entryInfo has a setter; the other getters give null or zero, and getPrepareData one fixed
 * empty PrepareData.
 */
public class PrepareContext {
    public String degradeUrl;

    private String appId;
    private Bundle startParams;
    private Bundle sceneParams;
    private AppModel appModel;
    private EntryInfo entryInfo;
    private long timeout;
    private Context startContext;
    private final PrepareData prepareData = new PrepareData();

    public String getAppId() {
        return appId;
    }

    public Bundle getStartParams() {
        return startParams;
    }

    public Bundle getSceneParams() {
        return sceneParams;
    }

    public AppModel getAppModel() {
        return appModel;
    }

    public EntryInfo getEntryInfo() {
        return entryInfo;
    }

    public void setEntryInfo(EntryInfo entryInfo) {
        this.entryInfo = entryInfo;
    }

    public long getTimeout() {
        return timeout;
    }

    public Context getStartContext() {
        return startContext;
    }

    public PrepareData getPrepareData() {
        return prepareData;
    }
}
