// Stand-in for the Ariver app module of mPaaS (com.alibaba.ariver, not public): the contract that makes page nodes.
package com.alibaba.ariver.app.proxy;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface RVPageFactory extends Proxiable {
}
