// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): the container's configuration service.
package com.alibaba.ariver.kernel.common.service;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.fastjson.JSONObject;

public interface RVConfigService extends Proxiable {
    String getConfig(String key, String defaultValue);

    boolean getConfigBoolean(String key, boolean defaultValue);

    JSONObject getConfigJSONObject(String key);

    String getConfigWithProcessCache(String key, String defaultValue);
}
