// Stand-in for the Ariver integration module of mPaaS (com.alibaba.ariver, not public): the container start-up.
// No mini-program engine ships here: init keeps the context for the kernel utilities and prints through the printer.
package com.alibaba.ariver.integration;

import android.content.Context;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;

public final class RVInitializer {

    private static RVProxy.Printer printer;

    private RVInitializer() {
    }

    public static void setPrinter(RVProxy.Printer sdkPrinter) {
        printer = sdkPrinter;
    }

    public static void init(Context context) {
        ProcessUtils.setAppContext(context);
        if (printer != null) {
            printer.print("RVInitializer.init: no mini-program engine in this build");
        }
    }
}
