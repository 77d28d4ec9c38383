// Stand-in for the Ariver debug console of mPaaS (com.alibaba.ariver, not public): the console panel contract.
package com.alibaba.ariver.console;

import android.app.Activity;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface RVDebugConsoleProxy extends Proxiable {
    void setToggleButtonVisible(String hostAppId, boolean visible);

    boolean getToggleButtonVisible(String hostAppId);

    int getDebugConsoleViewHeight(Activity activity);

    void initConsoleView(Activity activity, long consoleHostAppStartTime, ConsoleViewCreateCallback callback);

    int getConsoleToggleButtonColor(Activity activity);
}
