/*
 * Two static helpers: one screens a directory string before it is used as a root, and the other
 * asks the process foreground watcher whether the app is currently visible.
 */
package com.mpaas.mriver.myweb.todo;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;

public class TODOUtils {

    /**
     * A null or empty root passes, since TextUtils.isEmpty covers both. So "" gives true, "/"
     * gives false, "a/../b" gives false and "a/b" gives true.
     */
    public static boolean checkPathValid(String root) {
        if (TextUtils.isEmpty(root)) {
            return true;
        }

        // root must not be root  dir
        if (TextUtils.equals(root, "/")) {
            return false;
        }

        // path must not contain parent-directory references
        if (root.contains("../") || root.contains("/..")) {
            return false;
        }

        return true;
    }

    /**
     * Returns false when the environment service yields no application, so the watcher is only
     * asked about a non-null context.
     */
    public static boolean isForeground() {
        Application application = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
        if (application != null && ProcessFgBgWatcher.getInstance().isProcessForeground(application)) {
            return true;
        }
        return false;
    }

}
