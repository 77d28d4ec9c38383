package com.fenritor.app.common.constant;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the screens that registered themselves (home, login, ID-card result), so that they can
 * be closed together.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static volatile AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * Finishes every registered screen below the top one (the screen that just registered), so
     * the login screen is left alone on the stack; finished screens are dropped too.
     */
    public synchronized void finishActivityStackByPosition() {
        while (activityStack.size() > 1) {
            Activity activity = activityStack.remove(0);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
