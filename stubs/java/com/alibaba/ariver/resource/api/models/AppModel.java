// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): the information record of a
// mini program (no package server here fills one).
package com.alibaba.ariver.resource.api.models;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class AppModel {

    /** The app's package information. */
    public static class AppInfoModel {
        private String vhost;
        private List<PluginModel> plugins;

        public String getVhost() {
            return vhost;
        }

        public List<PluginModel> getPlugins() {
            return plugins;
        }
    }

    /** How the container loads the app. */
    public static class ContainerModel {
        private JSONObject launchParams;
        private int downloadType;

        public JSONObject getLaunchParams() {
            return launchParams;
        }

        public int getDownloadType() {
            return downloadType;
        }
    }

    private String appId;
    private final AppInfoModel appInfoModel = new AppInfoModel();
    private final ContainerModel containerInfo = new ContainerModel();
    private JSONObject extendInfos;

    public String getAppId() {
        return appId;
    }

    public AppInfoModel getAppInfoModel() {
        return appInfoModel;
    }

    public ContainerModel getContainerInfo() {
        return containerInfo;
    }

    public JSONObject getExtendInfos() {
        return extendInfos;
    }
}
