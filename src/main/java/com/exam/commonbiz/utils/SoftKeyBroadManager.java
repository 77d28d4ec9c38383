/*
 * Registers itself on the root view's tree observer when constructed, then on each global layout
 * compares the root view's height with the visible window frame. Listeners are told only when the
 * state flips, so repeated layouts while the keyboard stays open fire nothing.
 */
package com.exam.commonbiz.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Tells listeners when the soft keyboard opens or closes, judged from how much of the root view's
 * height the window no longer shows.
 */
public class SoftKeyBroadManager implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /** Smaller height differences are bars and insets, not a keyboard. */
    private static final int MIN_KEYBOARD_HEIGHT_DP = 100;

    /**
     * Both loops iterate over a copy of this list, so a listener may add or remove listeners while
     * it is being notified.
     */
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyBroadManager(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(visible);
        // Example: a root height of 2400 px and a visible frame 1500 px tall give a difference of
        // 900 px, which is reported as the keyboard height.
        int heightDiff = activityRootView.getRootView().getHeight() - (visible.bottom - visible.top);
        // 100 dp in pixels, for example 275 at a density of 2.75.
        int threshold = (int) (MIN_KEYBOARD_HEIGHT_DP * activityRootView.getResources().getDisplayMetrics().density);
        // A difference exactly equal to the threshold changes nothing, whether the keyboard counts
        // as open or closed.
        if (!isSoftKeyboardOpened && heightDiff > threshold) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : new LinkedList<>(listeners)) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < threshold) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : new LinkedList<>(listeners)) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }
}
