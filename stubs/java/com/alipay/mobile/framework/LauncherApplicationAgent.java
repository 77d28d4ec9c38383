// Stand-in for the mPaaS framework's launcher agent (com.alipay.mobile.framework, not public): the app context and
// the framework service registry. No mPaaS bundle or service is installed here: lookups answer null.
package com.alipay.mobile.framework;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.alibaba.ariver.kernel.common.utils.ProcessUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

public class LauncherApplicationAgent {

    public static class MicroApplicationContext {
        public <T> T findServiceByInterface(String name) {
            return null;
        }

        public WeakReference<Activity> getTopActivity() {
            return new WeakReference<>(null);
        }
    }

    public static class BundleContext {
        public Resources getResourcesByBundle(String bundleName) {
            return null;
        }

        public void updateBundles(List<String> addBundles, List<String> removeBundles, Set<String> updated) {
        }
    }

    private static final LauncherApplicationAgent INSTANCE = new LauncherApplicationAgent();

    private final MicroApplicationContext microApplicationContext = new MicroApplicationContext();

    private final BundleContext bundleContext = new BundleContext();

    public static LauncherApplicationAgent getInstance() {
        return INSTANCE;
    }

    public Context getApplicationContext() {
        return ProcessUtils.getContext();
    }

    public String getPackageName() {
        return getApplicationContext().getPackageName();
    }

    public MicroApplicationContext getMicroApplicationContext() {
        return microApplicationContext;
    }

    public BundleContext getBundleContext() {
        return bundleContext;
    }
}
