/*
 * Mutable parameter object for an app info request. It holds which app ids to query, the scene,
 * whether to fetch all apps, a forced version, extras and an experience flag. It is passed to
 * MRResourceNetworkProxy.requestPackageInfo.
 */
package com.mpaas.mriver.resource.api.appinfo;

import android.os.Bundle;

import com.alibaba.ariver.resource.api.models.AppInfoScene;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverresource", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverresource")
public class AppReq {
    /**
     * Stays null until setRequestAppIds is called. The map is stored exactly as passed in.
     */
    private Map<String, String> requestAppIds;
    /**
     * With these defaults, a fresh request targets the ONLINE scene, does not request all apps,
     * has no forced version and has an experience flag of 0.
     */
    private AppInfoScene scene = AppInfoScene.ONLINE;
    private boolean requestAll = false;
    private String forceVersion;
    private Bundle extras;
    private int experienceRequired = 0;

    /**
     * extras starts as an empty Bundle, so getExtras returns non-null unless setExtras(null) has
     * been called.
     */
    public AppReq() {
        extras = new Bundle();
    }

    public void setScene(AppInfoScene scene) {
        this.scene = scene;
    }

    public void setRequestAppIds(Map<String, String> requestAppIds) {
        this.requestAppIds = requestAppIds;
    }

    public void setRequestAll(boolean requestAll) {
        this.requestAll = requestAll;
    }

    public boolean isRequestAll() {
        return requestAll;
    }

    public Map<String, String> getRequestAppIds() {
        return requestAppIds;
    }

    public AppInfoScene getScene() {
        return scene;
    }

    public String getForceVersion() {
        return forceVersion;
    }

    public void setForceVersion(String forceVersion) {
        this.forceVersion = forceVersion;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public int getExperienceRequired() {
        return experienceRequired;
    }

    public void setExperienceRequired(int experienceRequired) {
        this.experienceRequired = experienceRequired;
    }
}
