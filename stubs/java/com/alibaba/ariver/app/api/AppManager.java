// Stand-in for the Ariver app module of mPaaS (com.alibaba.ariver, not public): the registry of running apps.
package com.alibaba.ariver.app.api;

import com.alibaba.ariver.kernel.common.Proxiable;

import java.util.Stack;

public interface AppManager extends Proxiable {
    Stack<App> getAppStack();

    App findAppByAppId(String appId);

    App findTopAppById(String appId);
}
