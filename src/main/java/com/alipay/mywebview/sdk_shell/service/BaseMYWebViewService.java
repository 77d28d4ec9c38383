/*
 * Adapts a host Service to the sandboxed-process base class by holding the service, application
 * context and library file, and returning them from the base class getters it overrides.
 * bindService and setLibFile have to run before those getters are read, because each getter
 * returns null until its setter has stored a value. createSetupSettings builds fresh settings each
 * time it is called. In those settings every log level of the SDK is routed into the app's trace
 * logger.
 */
package com.alipay.mywebview.sdk_shell.service;

import android.app.Service;
import android.content.Context;
import android.util.Log;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mywebview.sdk.service.MYSandboxedProcessService;
import com.alipay.mywebview.sdk.setup.MYWebViewLog;
import com.alipay.mywebview.sdk.setup.MYWebViewSetupSettings;

import java.io.File;

/**
 * Package-private on purpose: only the empty subclasses in this package are meant to be
 * instantiated.
 */
class BaseMYWebViewService extends MYSandboxedProcessService {
    /**
     * Stays null until bindService runs; calling bindService again replaces both references.
     */
    private Service mService;

    private Context mApplicationContext;
    private File mLibFile;

    /**
     * Stores the references without null checks, so passing null is not rejected here.
     */
    public void bindService(Service service, Context applicationContext) {
        mService = service;
        mApplicationContext = applicationContext;
    }

    public void setLibFile(String libPath) {
        LoggerFactory.getTraceLogger().debug("BaseMYWebViewService", "setLibFile " + libPath);
        // Only wraps the path; the file is not checked for existence. A null libPath makes the
        // File constructor throw NullPointerException.
        mLibFile = new File(libPath);
    }

    @Override
    public File getLibFile() {
        return mLibFile;
    }

    @Override
    public MYWebViewSetupSettings createSetupSettings() {
        MYWebViewSetupSettings settings = new MYWebViewSetupSettings();
        // Maps each SDK log level onto the trace logger. The Throwable is dropped for v, d and i,
        // and forwarded only for w, e and wtf.
        settings.LOG_PROXY = new MYWebViewLog.Proxy() {
            /**
             * 返回当前进程的 Loggable 状态
             */
            @Override
            public boolean isLoggable(String tag, int level) {
                // The level check uses Android's per-tag log properties, not any setting of the
                // trace logger.
                return Log.isLoggable(tag, level);
            }

            /**
             * 将详细 Log 打印到当前进程的主日志文件中
             */
            @Override
            public void v(String tag, String msg, Throwable e) {
                LoggerFactory.getTraceLogger().verbose(tag, msg);
            }

            /**
             * 将调试 Log 打印到当前进程的主日志文件中
             */
            @Override
            public void d(String tag, String msg, Throwable e) {
                LoggerFactory.getTraceLogger().debug(tag, msg);
            }

            /**
             * 将普通 Log 打印到当前进程的主日志文件中
             */
            @Override
            public void i(String tag, String msg, Throwable e) {
                LoggerFactory.getTraceLogger().info(tag, msg);
            }

            /**
             * 将警告 Log 打印到当前进程的主日志文件中
             */
            @Override
            public void w(String tag, String msg, Throwable e) {
                // Chooses the overload without a throwable when none was given, rather than
                // passing null through.
                if (e == null) {
                    LoggerFactory.getTraceLogger().warn(tag, msg);
                } else {
                    LoggerFactory.getTraceLogger().warn(tag, msg, e);
                }
            }

            /**
             * 将错误 Log 打印到当前进程的主日志文件中
             */
            @Override
            public void e(String tag, String msg, Throwable e) {
                if (e == null) {
                    LoggerFactory.getTraceLogger().error(tag, msg);
                } else {
                    LoggerFactory.getTraceLogger().error(tag, msg, e);
                }
            }

            /**
             * 将断言 Log 打印到当前进程的主日志文件中
             */
            @Override
            public void wtf(String tag, String msg, Throwable e) {
                // The trace logger is given no separate assert level, so wtf is written at error
                // level.
                if (e == null) {
                    LoggerFactory.getTraceLogger().error(tag, msg);
                } else {
                    LoggerFactory.getTraceLogger().error(tag, msg, e);
                }
            }
        };
        settings.LOG_VERBOSE = false;

        // Relies on the settings object's toString for the logged text.
        LoggerFactory.getTraceLogger().debug("BaseMYWebViewService", "createSetupSettings result: " + settings);
        return settings;
    }

    @Override
    public Service getService() {
        return mService;
    }

    @Override
    public Context getApplicationContext() {
        return mApplicationContext;
    }
}
