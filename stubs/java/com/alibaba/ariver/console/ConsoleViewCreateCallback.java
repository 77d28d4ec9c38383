// Stand-in for the Ariver debug console of mPaaS (com.alibaba.ariver, not public): told when the console view exists.
package com.alibaba.ariver.console;

import com.alibaba.ariver.console.view.IConsoleView;

public interface ConsoleViewCreateCallback {
    void onConsoleViewCreated(IConsoleView consoleView);
}
