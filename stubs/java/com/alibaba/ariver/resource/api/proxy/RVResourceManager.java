// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): the host's record of installed
// app packages.
package com.alibaba.ariver.resource.api.proxy;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface RVResourceManager extends Proxiable {
    void deleteInstallStatus(String appId);
}
