// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): the host environment service.
package com.alibaba.ariver.kernel.common.service;

import android.app.Application;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface RVEnvironmentService extends Proxiable {
    Application getApplicationContext();

    void openUrl(String url);
}
