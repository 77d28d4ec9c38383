// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): which host runs an app instance.
package com.alibaba.ariver.kernel.common.multiinstance;

public enum InstanceType {
    ALIPAY,
    MPAAS
}
