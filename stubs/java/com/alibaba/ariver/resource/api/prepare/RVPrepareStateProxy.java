// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): told of each app-prepare step.
package com.alibaba.ariver.resource.api.prepare;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.resource.api.models.AppModel;

public interface RVPrepareStateProxy extends Proxiable {
    void notifyStatus(AppModel appModel, PrepareStatus status);
}
