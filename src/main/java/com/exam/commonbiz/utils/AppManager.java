package com.exam.commonbiz.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;
import java.util.UUID;

/**
 * The stack of open activities (each commonbiz BaseActivity adds itself on create and removes itself
 * on destroy), so they can all be closed at once.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 32 hex characters, unique for each call (used as an upload file name).
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
