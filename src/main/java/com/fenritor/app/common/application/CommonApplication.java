package com.fenritor.app.common.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.didichuxing.doraemonkit.DoraemonKit;
import com.didichuxing.doraemonkit.kit.IKit;
import com.exam.commonbiz.greendaodb.DaoMaster;
import com.exam.commonbiz.greendaodb.DaoSession;
import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.fenritor.app.base.BasicApplication;
import com.fenritor.app.common.BuildConfig;
import com.fenritor.app.common.dokit.H5Kit;
import com.fenritor.app.common.dokit.KitChangeHost;
import com.fenritor.app.common.dokit.TestDemo;
import com.fenritor.app.common.utils.MyJSApiPlugin;
import com.fenritor.app.common.utils.MyJSApiPlugin2;
import com.fenritor.app.library.FenritorSDK;
import com.fenritor.app.library.core.api.ServiceManager;
import com.fenritor.app.library.core.api.impl.UCServiceImpl;
import com.fenritor.app.library.core.api.impl.UploadServiceImpl;
import com.fenritor.app.library.core.net.FenritorHttpService;
import com.mpaas.mriver.api.integration.Mriver;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The process's Application: the start-up the modules rely on (local database, server addresses, services,
 * WeCom API, debug kits) and the started-activity counter behind {@link #count} and {@link #runWhenForeground(Runnable)}.
 */
public class CommonApplication extends BasicApplication {

    private static final String DB_NAME = "ykq-db";
    private static final String WX_WORK_SCHEMA = "YOUR_WX_SCHEMA";

    private static CommonApplication instance;

    /** Number of started activities; above 0 while the app is in the foreground. */
    public int count;

    private final List<Runnable> foregroundTasks = new ArrayList<>();
    private DaoSession daoSession;
    private IWWAPI wxWorkApi;

    /** The route tables that arouter's register plugin hands to LogisticsCenter in a Gradle build. */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
    };

    @Override
    public void onCreate() {
        registerRouteTables();
        super.onCreate();
        instance = this;

        // An upgrade keeps the tables and their rows (DevOpenHelper would drop them).
        daoSession = new DaoMaster(new DaoMaster.OpenHelper(this, DB_NAME) {
        }.getWritableDb()).newSession();

        FenritorSDK.Companion.init(this, BuildConfig.BASE_URL, BuildConfig.YKQ_CRMCDN_URL,
                BuildConfig.YKQ_CRMCDN_PIC_URL, "");
        initHttpConfig(BuildConfig.YKQ_CRMCDN_URL);
        initNewsHttpConfig(BuildConfig.YKQ_CRMCDN_URL);

        // Requests carry the stored session's token (none before sign-in), as after sign-in.
        FenritorHttpService.Companion.getInstance().authorToken(TextUtils.isEmpty(getToken()) ? null : getToken());
        ServiceManager.Companion.obtain().register("uc", new UCServiceImpl());
        ServiceManager.Companion.obtain().register("upload", new UploadServiceImpl());

        wxWorkApi = WWAPIFactory.createWWAPI(this);
        wxWorkApi.registerApp(WX_WORK_SCHEMA);

        MPNebula.registerH5Plugin(MyJSApiPlugin.class.getName(), "", "page", new String[]{MyJSApiPlugin.POST_USER_INFO,
                MyJSApiPlugin.CALL_FACE_CLOCK, MyJSApiPlugin.EXIT_LOGIN, MyJSApiPlugin.WX_WORK_SHARE_PIC,
                MyJSApiPlugin.WX_WORK_SHARE_MINI});
        Mriver.registerBridge(MyJSApiPlugin2.class);
        DoraemonKit.install(this, Arrays.<IKit>asList(new H5Kit(), new KitChangeHost(), new TestDemo()));

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                List<Runnable> tasks;
                synchronized (foregroundTasks) {
                    count++;
                    tasks = new ArrayList<>(foregroundTasks);
                    foregroundTasks.clear();
                }
                for (Runnable task : tasks) {
                    task.run();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                synchronized (foregroundTasks) {
                    count--;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * The build has no arouter register plugin and the JVM has no dex to scan, so the generated tables go to
     * LogisticsCenter.register before ARouter.init, as the plugin's injected code does.
     */
    private static void registerRouteTables() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter route tables not registered", e);
        }
    }

    public static CommonApplication getInstance() {
        return instance;
    }

    /** Runs the task now when an activity is started, else when the next one starts. */
    public void runWhenForeground(Runnable task) {
        boolean runNow;
        synchronized (foregroundTasks) {
            runNow = count > 0;
            if (!runNow) {
                foregroundTasks.add(task);
            }
        }
        if (runNow) {
            task.run();
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public IWWAPI getWXWorkApi() {
        return wxWorkApi;
    }

    /** The token that sign-in stored (BasicApplication.setToken, key "sp_token"). */
    public String getToken() {
        return SharedPreferencesUtils.getParam(this, "sp_token", "").toString();
    }

    /** The signed-in account that sign-in stored. */
    public String getAccountNo() {
        return SharedPreferencesUtils.getParam(this, "account", "").toString();
    }
}
