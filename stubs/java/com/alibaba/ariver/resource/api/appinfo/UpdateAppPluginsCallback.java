// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): the answer to a plugin-list
// update.
package com.alibaba.ariver.resource.api.appinfo;

import com.alibaba.ariver.resource.api.models.ValidPluginInfo;

import java.util.List;

public interface UpdateAppPluginsCallback {
    void onSuccess(List<ValidPluginInfo> confirmedInfos);

    void onError(UpdateAppException exception);
}
