/*
 * Application subclass that keeps a static reference to itself and sets up ARouter, LiveEventBus
 * and the Logger when the process starts. It also saves a login token into shared preferences.
 */
package com.fenritor.app.base;

import com.alibaba.android.arouter.launcher.ARouter;
import com.exam.commonbiz.base.CommonbizApplication;
import com.exam.commonbiz.utils.SharedPreferencesUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class BasicApplication extends CommonbizApplication {
    private static BasicApplication app;

    private final  String TAG="demoapp";

    @Override
    public void onCreate() {
        super.onCreate();

        // Set only in onCreate, so getInstance returns null if it is called before the platform
        // creates the application.
        app = this;

        ARouter.init(this);
        LiveEventBus.config()
                .setContext(this)
                .autoClear(true)
                .enableLogger(false);

        PrettyFormatStrategy prettyFormatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // Whether to show thread info or not
                .methodCount(2)         // How many method lines to show
                .methodOffset(7)        // Hides internal method calls up to offset
                .tag(TAG) // Global tag for every log
                .build();

        // isLoggable returns false for every priority and tag, so Logger calls print nothing
        // through this adapter.
        Logger.addLogAdapter(new AndroidLogAdapter(prettyFormatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }

        });

    }

    /**
     * 获取单例
     */
    public static BasicApplication getInstance(){
        return app;
    }

    public void setToken(String token) {
        // Stored under the key sp_token through the application context, so the write does not
        // depend on whichever component calls it.
        SharedPreferencesUtils.setParam(getApplicationContext(), "sp_token", token);
    }


}
