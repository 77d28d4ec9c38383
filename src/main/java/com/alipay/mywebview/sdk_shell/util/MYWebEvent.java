/*
 * Records phase timestamps for MYWeb view setup and reports them to the EventTracker. When view
 * creation waited for initialisation, it also passes them to LogHelper. Four shared static events
 * mark the init and wait-for-UI boundaries. A Reporter adds its own events to those four, and the
 * first of its own events marks when creation began. Timestamps come from elapsedRealtime, and 0
 * means an event was never stamped.
 */
package com.alipay.mywebview.sdk_shell.util;

import android.os.SystemClock;
import android.util.Log;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.api.track.EventTracker;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MYWebEvent {
    public static final MYWebEvent MYWEBVIEW_INIT_BEFORE = new MYWebEvent("MYWEBVIEW_INIT_BEFORE");
    public static final MYWebEvent MYWEBVIEW_INIT_AFTER = new MYWebEvent("MYWEBVIEW_INIT_AFTER");
    public static final MYWebEvent MYWEBVIEW_WAIT_UI_BEFORE = new MYWebEvent("MYWEBVIEW_WAIT_UI_BEFORE");
    public static final MYWebEvent MYWEBVIEW_WAIT_UI_AFTER = new MYWebEvent("MYWEBVIEW_WAIT_UI_AFTER");
    /**
     * Volatile so that a report running on a background thread after postReport sees stamps made
     * on another thread.
     */
    private volatile long mTimestamp;
    private final String mCategory;

    public MYWebEvent(String category) {
        mCategory = category;
        mTimestamp = 0L;
    }

    /**
     * Keeps the first stamp: later calls leave the earlier time in place, because elapsedRealtime
     * does not go backwards. Returns this for chaining.
     */
    public MYWebEvent stub() {
        long ts = SystemClock.elapsedRealtime();
        if (mTimestamp == 0L || mTimestamp > ts) {
            mTimestamp = ts;
        }
        return this;
    }

    public long timestamp() {
        return mTimestamp;
    }

    public String category() {
        return mCategory;
    }

    /**
     * Events that were never stamped are skipped.
     */
    public void report(Node node) {
        if (timestamp() > 0) {
            RVProxy.get(EventTracker.class).stub(node, category(), timestamp());
        }
    }

    public static class Reporter {
        /**
         * The first event stubbed on this reporter; its time is compared with the end of init.
         */
        private MYWebEvent mStart;
        /**
         * Holds the four shared static events first, then this reporter's own events in stub
         * order.
         */
        private ArrayList<MYWebEvent> mArrays;

        public Reporter() {
            mArrays = new ArrayList<MYWebEvent>();
            mArrays.add(MYWebEvent.MYWEBVIEW_INIT_BEFORE);
            mArrays.add(MYWebEvent.MYWEBVIEW_INIT_AFTER);
            mArrays.add(MYWebEvent.MYWEBVIEW_WAIT_UI_BEFORE);
            mArrays.add(MYWebEvent.MYWEBVIEW_WAIT_UI_AFTER);
        }

        public Reporter stub(final String category) {
            MYWebEvent w = new MYWebEvent(category).stub();
            if (mStart == null) {
                mStart = w;
            }
            mArrays.add(w);
            return this;
        }

        public void postReport(final Node node, final Throwable error) {
            ExecutorUtils.runNotOnMain(ExecutorType.NORMAL, new Runnable() {
                @Override
                public void run() {
                    report(node, error);
                }
            });
        }

        /**
         * True only when the first own event was stamped before init finished. Example: a start at
         * 5000 ms and INIT_AFTER at 5200 ms give true, while an INIT_AFTER still at 0 gives false.
         */
        public boolean hasWaitForInit() {
            return mStart != null && mStart.timestamp() < MYWebEvent.MYWEBVIEW_INIT_AFTER.timestamp();
        }

        /**
         * Every stamped event goes to the tracker when the node is non-null. The wait-for-init log
         * is built separately and takes its appId from an App node or from a Page's app.
         */
        public void report(final Node node, Throwable error) {
            if (node != null) {
                for (MYWebEvent e : mArrays) {
                    e.report(node);
                }
            }
            if (hasWaitForInit()) { // 等待init场景上报
                HashMap<String, Object> values = new HashMap<String, Object>();
                App app = null;
                if (node instanceof App) {
                    app = (App) node;
                } else if (node instanceof Page) {
                    app = ((Page) node).getApp();
                }
                String appId = app != null ? app.getAppId() : null;
                if (appId != null) {
                    values.put("appId", appId);
                }
                for (MYWebEvent event : mArrays) {
                    if (event != null && event.timestamp() > 0L) {
                        values.put(event.category(), event.timestamp());
                    }
                }
                // Stays null when no error is passed, so only failures carry a stack trace.
                HashMap<String, Object> errors = null;
                if (error != null) {
                    errors = new HashMap<String, Object>();
                    errors.put("stack", Log.getStackTraceString(error));
                }
                LogHelper.logCreateWebViewBeforeInit(values, errors);
            }
        }
    }
}
