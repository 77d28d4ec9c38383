// Stand-in for the Ariver app module of mPaaS (com.alibaba.ariver, not public): the app-start extension point.
package com.alibaba.ariver.app.api.point.app;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface AppStartPoint extends Extension {
    void onInitialized();

    void onFinalized();

    void onAppStart(App app);
}
