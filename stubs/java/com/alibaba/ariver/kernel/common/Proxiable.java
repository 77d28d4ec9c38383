// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): marker of proxy contracts.
package com.alibaba.ariver.kernel.common;

public interface Proxiable {
}
