/*
 * Application base that keeps a static reference to itself and offers shared helpers: registering
 * network providers for two API clients, showing toasts directly or through a handler, and reading
 * the version name. The static app field is assigned in onCreate, so the toast handler and the
 * version lookup, which both read it, need onCreate to have run first. Both network setups hand
 * the same fixed settings to their clients and differ only in which client receives them.
 */
package com.exam.commonbiz.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.exam.commonbiz.net.NetError;
import com.exam.commonbiz.net.NetProvider;
import com.exam.commonbiz.net.RequestHandler;
import com.exam.commonbiz.net.XApi;
import com.exam.commonbiz.net.XApiNews;
import com.exam.commonbiz.utils.ToastUtil;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public abstract class CommonbizApplication extends Application {


    /**
     * Set in onCreate and null until then; handleMessage and getVersionName both dereference it.
     */
    public static CommonbizApplication app;

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * constructs this object, which for an Application is the main thread, and every message is
     * handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 10000 is acted on; it must match the code set in showToastByHandler, and
            // obj is turned into text with toString.
            if (msg.what == 10000) {
                Toast.makeText(app, msg.obj.toString(), Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;

    }


    /**
     * 程序在内存清理的时候执行
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Logs once the app's interface is no longer visible; other trim levels pass through with
        // no extra work.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Log.i("zdddz", "APP\u9041\u5165\u540e\u53f0");
        }
    }


    /**
     * 初始化网络配置
     */
    public void initHttpConfig(String baseUrl) {
        Log.d("zdddz", "线上环境");

        // Every setting callback returns a fixed value: no cookie jar, false from error handling,
        // 0 for both timeouts, empty interceptor arrays, no request handler, no HTTPS changes, and
        // progress dispatch and logging off. How XApi treats the nulls and zeros is decided on its
        // side.
        XApi.registerDefaultProvider(baseUrl, new NetProvider() {
            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 0;
            }

            @Override
            public long configReadTimeoutMills() {
                return 0;
            }

            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[]{};
            }

            @Override
            public Interceptor[] configNetInterceptors() {
                return new Interceptor[]{};
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

            @Override
            public boolean dispatchProgressEnable() {
                return false;
            }

            @Override
            public boolean configLogEnable() {
                return false;
            }
        });
    }


    /**
     * 初始化网络配置
     */
    public void initNewsHttpConfig(String baseUrl) {
        Log.d("zdddz", "线上环境");
        // Same fixed settings as initHttpConfig, but registered with XApiNews so that client can
        // use its own base URL.
        XApiNews.registerDefaultProvider(baseUrl, new NetProvider() {
            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 0;
            }

            @Override
            public long configReadTimeoutMills() {
                return 0;
            }

            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[]{};
            }

            @Override
            public Interceptor[] configNetInterceptors() {
                return new Interceptor[]{};
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

            @Override
            public boolean dispatchProgressEnable() {
                return false;
            }

            @Override
            public boolean configLogEnable() {
                return false;
            }
        });
    }

    public void showToast(String content) {
        // Null or empty text is dropped without showing anything.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ToastUtil.showToast(content);

    }

    /**
     * Passes the text to mHandler so the toast is shown on the handler's thread, which lets
     * callers on other threads request a toast.
     */
    public void showToastByHandler(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (mHandler != null) {
            Message msg = new Message();
            // Must equal the code checked in handleMessage, or the message is dropped there.
            msg.what = 10000;
            msg.obj = content;
            mHandler.sendMessage(msg);
        }

    }


    /**
     * 获取版本号名称
     */
    public String getVersionName() {
        // Stays null if the package lookup throws, so callers must allow a null result.
        String versionName = null;
        try {
            // Looks up this app's own package with no extra flags, going through the static app,
            // so onCreate must already have run.
            PackageInfo packageInfo = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


}
