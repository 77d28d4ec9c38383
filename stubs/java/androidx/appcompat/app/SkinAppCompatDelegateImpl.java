/*
 * Stand-in for Android-skin-support's skin-support-appcompat (not served): the per-activity
 * delegate BaseSkinActivity.getDelegate returns. Without skin switching, the plain AppCompat
 * delegate does the work; one delegate is kept per activity, as getDelegate must always return
 * the same one.
 */
package androidx.appcompat.app;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

public final class SkinAppCompatDelegateImpl {

    private static final Map<Activity, AppCompatDelegate> DELEGATES = new WeakHashMap<>();

    private SkinAppCompatDelegateImpl() {
    }

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        synchronized (DELEGATES) {
            AppCompatDelegate delegate = DELEGATES.get(activity);
            if (delegate == null) {
                delegate = AppCompatDelegate.create(activity, callback);
                DELEGATES.put(activity, delegate);
            }
            return delegate;
        }
    }
}
