// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): a JS-API extension, whose
// @ActionFilter methods the bridge calls.
package com.alibaba.ariver.kernel.api.extension.bridge;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.security.Permission;

public interface BridgeExtension extends Extension {
    void onInitialized();

    void onFinalized();

    Permission permit();
}
