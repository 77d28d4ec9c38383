package com.garnerix.ykq;

import com.fenritor.app.common.application.CommonApplication;

import java.lang.reflect.Field;

/** Per-test view of the process: Robolectric makes a new Application for each test, a device only one. */
public final class TestApp {

    private TestApp() {
    }

    /** ARouter keeps the first test's Application (its init runs once a process): point it at this test's one. */
    public static CommonApplication pointRouterHere() throws ReflectiveOperationException {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, CommonApplication.getInstance());
        return CommonApplication.getInstance();
    }
}
