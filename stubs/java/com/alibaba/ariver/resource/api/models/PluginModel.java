// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): a plugin an app uses.
package com.alibaba.ariver.resource.api.models;

public class PluginModel {

    private String appId;

    public String getAppId() {
        return appId;
    }
}
