// Stand-in for the Ariver remote-debug module of mPaaS (com.alibaba.ariver, not public): its proxy contract.
package com.alibaba.ariver.remotedebug.core;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface RVRemoteDebugProxy extends Proxiable {
    boolean supportRemoteDebug(String appId);

    String getRemoteDebugWebSocketUrl(String appId, String session);

    String getRemoteDebugWebSocketUrlForDebug(String appId, String appVersion);

    boolean enableTyroBlock(String appId);

    boolean tyroRequestHasPermission(String appId, String session);
}
