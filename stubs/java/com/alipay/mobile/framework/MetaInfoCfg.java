// Stand-in for the mPaaS framework's bundle meta-info base (com.alipay.mobile.framework, not public): the framework
// loads each bundle's subclass by name and collects its descriptions by layer.
package com.alipay.mobile.framework;

import java.util.List;
import java.util.Map;

public abstract class MetaInfoCfg {

    public abstract void initDescriptionsWithMap(Map<String, List<MicroDescription<?>>> microArrays);
}
