/*
 * Chooses and starts the Activity that hosts a mini-app launch, and supplies the fragment and
 * resource-prepare controller for it. startClient reads the StartClientBundle from the intent and
 * adds an animation bean to its sceneParams. When keep-alive is enabled and a running app with the
 * same id can be reused, it tries to bring that app to the foreground with a rebuilt bundle and
 * returns that app's base stack Activity class. Otherwise it picks a keep-alive Activity class, or
 * the Lite or Main base class, starts the intent, and returns the class it chose.
 * createPrepareController builds a MainPrepareController and gives it the interceptor list from
 * getInterceptors.
 */
package com.mpaas.mriver.integration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppManager;
import com.alibaba.ariver.app.api.activity.ActivityAnimBean;
import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.integration.ipc.server.RVAppRecord;
import com.alibaba.ariver.integration.proxy.RVClientStarter;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareController;
import com.alibaba.ariver.resource.api.prepare.StepInterceptor;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.base.proxy.AppPrepareInterceptProxy;
import com.mpaas.mriver.base.view.proxy.ActivityAnimBeanProxy;
import com.mpaas.mriver.integration.keepalive.MRKeepAliveUtil;
import com.mpaas.mriver.integration.resource.MainPrepareController;
import com.mpaas.mriver.integration.resource.MriverPrepareInterceptor;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class MriverStartClientProxy implements RVClientStarter {

    private static final String TAG = "AriverInt:StartClientProxy";

    /*
     * @see {@link RVClientStarter#startClient(android.content.Context, RVAppRecord, android.content.Intent)}
     */
    @Override
    public Class<? extends Activity> startClient(final Context context, RVAppRecord appRecord, Intent intent) {
        // The intent must carry a StartClientBundle under "ariverStartBundle" with non-null
        // sceneParams, because both are dereferenced here without checks.
        StartClientBundle startClientBundle = intent.getParcelableExtra("ariverStartBundle");
        Bundle sceneParams = startClientBundle.sceneParams;
        RVLogger.d(TAG, "sceneParams: " + BundleUtils.getBoolean(sceneParams, "needWaitIpc", false) + " "
                + BundleUtils.getLong(sceneParams, "ariverStartClientTime", 0));
        ActivityAnimBean activityAnimBean = RVProxy.get(ActivityAnimBeanProxy.class).getAnimBean(context, appRecord,
                startClientBundle.startParams);
        // The bean is stored in sceneParams so that, after startActivity, it can be read back for
        // overridePendingTransition; on the reuse path it also travels inside newBundle.
        sceneParams.putParcelable("ariverActivityAnimBean", activityAnimBean);
        Class<? extends Activity> realLaunchActivityClass = null;
        // This is null when no app with this id is running; the result is only used on the
        // keep-alive path, including the final checkDestroyAliveApp call.
        App app = RVProxy.get(AppManager.class).findTopAppById(startClientBundle.appId);
        boolean needKeepAlive = MRKeepAliveUtil.enableKeepAlive(startClientBundle.appId, startClientBundle.startParams);
        if (needKeepAlive) {
            if (app != null && app.getAppContext() != null) {
                if (MRKeepAliveUtil.enableReuse(app, app.getStartParams(), startClientBundle.startParams)) {
                    Bundle newBundle = new Bundle();
                    // When the new start params differ from the running app's, the full params are
                    // forwarded with CLEAR_TOP_APP_WHEN_RESTART. When they match, the running page
                    // is kept by dropping "page", unless needRefreshPage asks for a refresh.
                    if (!MRKeepAliveUtil.isStartParamsEqual(app.getStartParams(), startClientBundle.startParams)) {
                        newBundle.putParcelable("startParams", startClientBundle.startParams);
                        newBundle.putParcelable("sceneParams", sceneParams);
                        newBundle.putString("CLEAR_TOP_APP_WHEN_RESTART", "true");
                    } else {
                        if (startClientBundle.startParams != null) {
                            // The copy means removing "page" leaves startClientBundle.startParams
                            // untouched; that bundle is still used later by the fallback launch.
                            Bundle cloneStartParams = new Bundle(startClientBundle.startParams);
                            if (!MRKeepAliveUtil.needRefreshPage(startClientBundle, app)) {
                                cloneStartParams.remove("page");
                            } else {
                                newBundle.putString("CLEAR_TOP_APP_WHEN_RESTART", "true");
                            }
                            newBundle.putParcelable("startParams", cloneStartParams);
                        }
                        newBundle.putParcelable("sceneParams", sceneParams);
                    }
                    // if move to foreground success, no need to launch new Activity again
                    long startToken = startClientBundle.startToken;

                    // re-set the appId's startToken which is already running
                    startClientBundle.startToken = app.getStartToken();
                    // The running app's startToken was swapped into the bundle just before it is
                    // packed, so the foregrounded app receives its own token.
                    newBundle.putParcelable("ariverStartBundle", startClientBundle);
                    RVLogger.d(TAG, "reset retain startToken: " + app.getStartToken());
                    // On success no new Activity is started; the caller gets the existing app's
                    // base stack Activity class instead.
                    if (app.getAppContext().moveToForeground(context, newBundle)) {
                        return MRKeepAliveUtil.getAppBaseStackActivityClass(app, true);
                    }
                    // Foregrounding failed, so the launch's own token is restored before falling
                    // through to a fresh start.
                    startClientBundle.startToken = startToken;
                }
            }
            // A null result here leaves realLaunchActivityClass null, so the default Lite/Main
            // selection below still runs.
            realLaunchActivityClass = MRKeepAliveUtil.hasKeepAliveClass();
            if (realLaunchActivityClass != null) {
                MRKeepAliveUtil.checkBaseMainActivity();
                if (startClientBundle.startParams != null) {
                    // Records which Activity class forms the base of the stack, so the launched
                    // app can find it in its start params.
                    startClientBundle.startParams.putString("stackBaseActClazz", realLaunchActivityClass.getName());
                }
                MRKeepAliveUtil.setIntentFlags(context, intent);
            }
        }
        if (realLaunchActivityClass == null) {
            // The config key "mriver_new_taskstack" set to "yes" forces a new task even when the
            // caller is an Activity.
            if (!(context instanceof Activity) || "yes".equalsIgnoreCase(RVProxy.get(RVConfigService.class)
                    .getConfigWithProcessCache("mriver_new_taskstack", null))) {
                // if not start from activity, must addFlags
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // Lite is used only when "mriver_support_subprocess" is "yes" and the current process
            // is a tiny process; in every other case the Main class is used.
            if ("yes".equalsIgnoreCase(RVProxy.get(RVConfigService.class).getConfigWithProcessCache("mriver_support_subprocess", null))
                    && ProcessUtils.isTinyProcess()) {
                realLaunchActivityClass = MriverActivityBase.Lite.class;
                RVLogger.d(TAG, "startActivity inLite Process");
            } else {
                realLaunchActivityClass = MriverActivityBase.Main.class;
            }
        }
        intent.setClass(context, realLaunchActivityClass);
        RVLogger.d(TAG, "sceneParams before startActivity: " + BundleUtils.getBoolean(sceneParams, "needWaitIpc", false) + " "
                + BundleUtils.getLong(sceneParams, "ariverStartClientTime", 0));
        try {
            context.startActivity(intent);
            // Transition animations can only be overridden on an Activity context, so non-Activity
            // callers launch with the default animation.
            if (context instanceof Activity) {
                ActivityAnimBean animBean = BundleUtils.getParcelable(startClientBundle.sceneParams, "ariverActivityAnimBean");
                if (animBean != null) {
                    ((Activity) context).overridePendingTransition(animBean.enter, animBean.exit);
                }
            }
        } catch (Throwable t) {
            RVLogger.w(TAG, "", t);
            // The single retry is posted to the main thread, and the method returns the chosen
            // class without waiting for it to run.
            ExecutorUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(intent);
                }
            });
        }
        // The keep-alive check gets the app looked up earlier, which may be null or the app that
        // failed to come to the foreground.
        if (needKeepAlive) {
            MRKeepAliveUtil.checkDestroyAliveApp(app);
        }
        return realLaunchActivityClass;
    }

    @Override
    public Fragment createFragment(Context context, final RVAppRecord appRecord, Bundle result) {
        // Every app gets the Main fragment class, whatever the record holds; the result bundle
        // becomes the fragment's arguments.
        return Fragment.instantiate(context, MriverFragmentBase.Main.class.getName(), result);
    }


    @Override
    public PrepareController createPrepareController(PrepareContext prepareContext, PrepareCallback prepareCallback) {
        // Any other app id gets a MainPrepareController; for this one id, null is returned.
        if ("20000067".equals(prepareContext.getAppId())) {
            //h5容器有自己的加载流程
            return null;
        }
        MainPrepareController prepareController = new MainPrepareController(prepareContext, prepareCallback);
        prepareController.setInterceptors(getInterceptors());
        return prepareController;
    }

    /**
     * Order matters: MriverPrepareInterceptor always comes first, and the app-provided interceptor
     * is appended only when both the proxy and its createInterceptor result are non-null. The
     * initial capacity of 1 is only a sizing hint, and the list grows when needed.
     */
    protected List<StepInterceptor> getInterceptors() {
        List<StepInterceptor> interceptors = new ArrayList<>(1);
        interceptors.add(new MriverPrepareInterceptor());
        AppPrepareInterceptProxy appPrepareInterceptProxy = RVProxy.get(AppPrepareInterceptProxy.class);
        if (appPrepareInterceptProxy != null) {
            StepInterceptor appPrepareInterceptor = appPrepareInterceptProxy.createInterceptor();
            if (appPrepareInterceptor != null) {
                interceptors.add(appPrepareInterceptor);
            }
        }
        return interceptors;
    }
}
