// Stand-in for the Mriver resource module's updater (com.mpaas.mriver.resource.biz, not public): there is no
// mini-program package server here, so it updates nothing.
package com.mpaas.mriver.resource.biz.appinfo;

import com.alibaba.ariver.resource.api.appinfo.IAppUpdater;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppException;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppPluginsCallback;

import java.util.List;

public class NebulaAppUpdater implements IAppUpdater {

    @Override
    public void updateAppPluginList(List<String> appIds, UpdateAppPluginsCallback callback) {
        callback.onError(new UpdateAppException("2", "no package server"));
    }
}
