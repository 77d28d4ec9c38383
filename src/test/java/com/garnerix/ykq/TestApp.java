package com.garnerix.ykq;

import com.fenritor.app.common.Constants;
import com.fenritor.app.common.application.CommonApplication;
import com.fenritor.app.common.utils.IsFastClick;

import java.lang.reflect.Field;

/** Per-test view of the process: Robolectric makes a new Application for each test, a device only one. */
public final class TestApp {

    private TestApp() {
    }

    /**
     * State that lives once a JVM and that a new process starts without: ARouter keeps the first test's
     * Application (its init runs once a process), the click gate the last click's time, Constants the banners
     * the workbench parked.
     */
    public static CommonApplication newProcess() throws ReflectiveOperationException {
        IsFastClick.lastClickTime = 0;
        Constants.neitui_banner = Constants.yun_banner = Constants.wenti_banner = Constants.xiaochengzhushou_banner = null;
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, CommonApplication.getInstance());
        return CommonApplication.getInstance();
    }
}
