// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): the answer to an app-update
// request.
package com.alibaba.ariver.resource.api.appinfo;

import com.alibaba.ariver.resource.api.models.AppModel;

import java.util.List;

public interface UpdateAppCallback {
    void onSuccess(List<AppModel> appModels);

    void onError(UpdateAppException exception);
}
