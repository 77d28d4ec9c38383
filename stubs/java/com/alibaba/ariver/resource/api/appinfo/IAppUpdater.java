// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): an app-package updater.
package com.alibaba.ariver.resource.api.appinfo;

import java.util.List;

public interface IAppUpdater {
    void updateAppPluginList(List<String> appIds, UpdateAppPluginsCallback callback);
}
