// Stand-in for the Ariver app module of mPaaS (com.alibaba.ariver, not public): whether an app is the host's own.
package com.alibaba.ariver.app.api.service;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.Proxiable;

public interface TinyAppInnerProxy extends Proxiable {
    boolean isInner(App app);
}
