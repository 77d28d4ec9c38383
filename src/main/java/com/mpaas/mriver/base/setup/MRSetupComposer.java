/*
 * Process-wide setup entry point for the mini-app container. Callers get the singleton through
 * current(), chain setters for application, logging, product name and language, then call init().
 * setApplication must run before init, because init passes the Application to ProcessUtils and
 * RVInitializer and throws if it is missing. init does its work only in the main or tiny process,
 * and the static initialized and isInitializing flags stop it from running twice. A lifecycle
 * listener registered on the application keeps a stack of created activities as a fallback for
 * getTopActivity.
 */
package com.mpaas.mriver.base.setup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.ariver.integration.RVInitializer;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.ref.WeakReference;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class MRSetupComposer {

    private static final String TAG = "MRSetupComposer";

    private final AtomicBoolean mAlreadyInit = new AtomicBoolean(false);

    private Application mContext;
    /**
     * Created eagerly so setApplication can register it right away; it lives as long as this
     * singleton.
     */
    private final LifeCycleListener mLifeCycleListener = new LifeCycleListener();
    /**
     * Lazily created single instance, guarded by the synchronized current().
     */
    private static MRSetupComposer sCurrent;

    private String mProductName;

    private String mLanguage;

    /**
     * Static and volatile so other threads see the latest values; the writes happen inside the
     * synchronized init.
     */
    public static volatile boolean initialized = false;
    public static volatile boolean isInitializing = false;

    /**
     * Defaults to on; while on, init installs the trace printer and the lazy logger proxy.
     */
    private boolean mEnableLogging = true;

    private MRSetupComposer() {
    }

    /**
     * Synchronized so two threads calling at once cannot create two instances.
     */
    public synchronized static MRSetupComposer current() {
        if (sCurrent == null) {
            sCurrent = new MRSetupComposer();
        }
        return sCurrent;
    }

    /**
     * Each call registers the listener again, so call it once per Application, and before init,
     * which throws when no Application is set.
     */
    public MRSetupComposer setApplication(Application context) {
        this.mContext = context;
        context.registerActivityLifecycleCallbacks(mLifeCycleListener);
        return this;
    }

    public MRSetupComposer enableLogging(boolean enableLogging) {
        this.mEnableLogging = enableLogging;
        return this;
    }

    public MRSetupComposer setProductName(String productName) {
        this.mProductName = productName;
        return this;
    }

    public MRSetupComposer setLanguage(String language) {
        this.mLanguage = language;
        return this;
    }

    public boolean isLoggingEnable() {
        return mEnableLogging;
    }

    public synchronized void init() {
        // ProcessUtils gets the Application before the process check, since that check needs a
        // context.
        ProcessUtils.setAppContext(getApplicationContext());
        // Other processes return here without touching any flag, so every later call in such a
        // process also returns here.
        if (!ProcessUtils.isMainProcess() && !ProcessUtils.isTinyProcess()) {
            // only the main process and the tiny process are initialized
            return;
        }

        // Stops repeat calls; because init is synchronized, these flags are read and written under
        // one lock here.
        if (isInitializing || initialized) {
            return;
        }
        isInitializing = true;

        // Thrown after isInitializing is already true, so once this throws, later init calls
        // return at the guard above without initializing.
        if (mContext == null) {
            throw new IllegalStateException("context is not set.");
        }

        // true if already true, false if already false.
        boolean alreadyInit = mAlreadyInit.compareAndSet(true, true);
        if (alreadyInit) {
            RVLogger.d(TAG, "init is called twice.");
            return;
        }

        // SDK log info (Set SDK print debugging log)
        if (mEnableLogging) {
            // Installed before RVInitializer.init, so debug output printed during that call can
            // already reach the trace logger.
            RVInitializer.setPrinter(new RVProxy.Printer() {
                @Override
                public void print(String s) {
                    LoggerFactory.getTraceLogger().debug(TAG, s);
                }
            });
        }

        RVInitializer.init(mContext);
        if (mEnableLogging) {
            // The logger proxy class is loaded by name only on first request, so this bundle needs
            // no compile-time reference to it; any loading or instantiation exception is swallowed
            // and null is returned.
            RVProxy.setLazy(RVLogger.Proxy.class, new RVProxy.LazyGetter<RVLogger.Proxy>() {
                @Override
                public RVLogger.Proxy get() {
                    RVLogger.Proxy proxy = null;
                    try {
                        Class<?> aClass = Class.forName("com.mpaas.mriver.integration.log.LoggerProxyImpl");
                        proxy = (RVLogger.Proxy) aClass.newInstance();
                    } catch (Exception e) {
                    }
                    return proxy;
                }
            });
        }
        // Reached only when every step above completed; an exception from RVInitializer.init
        // leaves isInitializing true and initialized false.
        initialized = true;
        isInitializing = false;
    }

    /**
     * Prefers the framework's top activity; when its weak reference is missing or cleared, it
     * falls back to the listener's stack top, which is null if no activity was created after
     * registration.
     */
    public Activity getTopActivity() {
        WeakReference<Activity> top = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity();
        Activity act = top != null ? top.get() : null;
        return act == null ? mLifeCycleListener.getTopActivity() : act;
    }

    public Application getApplicationContext() {
        return mContext;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getLanguage() {
        return mLanguage;
    }

    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
    private static class LifeCycleListener implements Application.ActivityLifecycleCallbacks {
        /**
         * Activities in creation order; the top is the most recently created one not yet
         * destroyed, not necessarily the one in front.
         */
        private final Stack<Activity> sActivityStack = new Stack<Activity>();

        public Activity getTopActivity() {
            // Returns null here because peek on an empty Stack throws EmptyStackException.
            if (sActivityStack.empty()) {
                return null;
            }
            return sActivityStack.peek();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            sActivityStack.push(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removes the activity wherever it sits, so destruction in any order keeps the stack
            // matching the live activities.
            sActivityStack.remove(activity);
        }
    }
}
