// Stand-in for the quinox framework's cross-process lock (com.alipay.mobile.quinox.utils, not served): the same file
// lock as the MyWeb SDK's one.
package com.alipay.mobile.quinox.utils;

import java.io.File;

public class ProcessLock extends com.alipay.mywebview.sdk.setup.ProcessLock {

    public ProcessLock(File lockFile) {
        super(lockFile);
    }
}
