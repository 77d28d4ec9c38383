// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): the signed-in user of the host.
package com.alibaba.ariver.kernel.common.service;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface RVAccountService extends Proxiable {
    String getUserId();
}
