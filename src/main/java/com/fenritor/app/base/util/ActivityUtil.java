package com.fenritor.app.base.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities of the base stack (added by BaseActivity) and the registered home and
 * login screens.
 */
public class ActivityUtil {

    private static final List<Activity> activities = new ArrayList<>();
    private static Class<?> defaultClass;
    private static Class<?> loginClass;

    public static synchronized void addActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently created activity that is still open, or null when none is.
     */
    public static synchronized Activity getLastActivty() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static void setDefaultClass(Class<?> clazz) {
        defaultClass = clazz;
    }

    public static void setLoginClass(Class<?> clazz) {
        loginClass = clazz;
    }

    public static Class<?> getLoginClass() {
        return loginClass;
    }
}
