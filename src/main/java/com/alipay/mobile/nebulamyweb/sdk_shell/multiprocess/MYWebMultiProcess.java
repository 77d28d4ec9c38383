/*
 * Tracks one renderer's reported state (inited, resume or anr) plus its pid, tid and the reported
 * URL in static fields that WebViewManager also reads and writes. changeRenderState records each
 * state change, and the state being left decides whether the ANR URL is cleared or handed to
 * MYWebStatesHandler. When a reset is requested, killAnrRenderProcess first lets
 * getRealResetRenderWhy replace the reason, logs a report, and kills the recorded target for only
 * two of the reasons. The foreground and background callbacks add up how long the app stayed in
 * background during an ANR, and every kill attempt zeroes that sum.
 */
package com.alipay.mobile.nebulamyweb.sdk_shell.multiprocess;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebulamyweb.myweb.MYWebStatesHandler;
import com.alipay.mobile.nebulamyweb.sdk_shell.util.LogHelper;
import com.alipay.mobile.nebulamyweb.sdk_shell.util.MYWebConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class MYWebMultiProcess {

    private static final String TAG = "MYWebMultiProcess";

    /**
     * Starts as inited; changeRenderState drops a new state equal to this one, ignoring case.
     */
    public static String sMYWebChromeRenderState = MYWebMultiProcess.VAL_RENDER_STATE_INITED;

    public static String sMYWebChromeRenderANRUrl = "";

    public static int sMYWebChromeRenderPid = -1;

    public static int sMYWebChromeRenderTid = -1;

    /**
     * Kill or crash attempt times in ms, appended before each attempt and never removed; only the
     * second-to-last entry is read.
     */
    private static ArrayList<Long> skillRenderRecord = new ArrayList<>();
    /**
      * app 是否在前台
      */
    public static boolean sAppForeground = true;
    /**
      * ANR 发生时间
      */
    public static long sRenderAnrStamp;
    /**
      * ANR create WebView 数
      */
    public static int sMYWebANRCreateWebviewCount;

    /**
      * crash 的 tid
      */
    private static AtomicInteger sMYWebCrashedTid = new AtomicInteger(-1);

    /**
      * ANR 后端切前
      */
    private static long sBackgroundTimeStamp;
    /**
     * Set on every move to foreground; getAnrBackgroundTime compares it with the background stamp
     * to tell whether the app is still in background.
     */
    private static long sForegroundTimeStamp;
    /**
     * Milliseconds spent in background during the current ANR; grows on each return to foreground
     * and is zeroed by updateAnrResumed.
     */
    private static long sAnrBackgroundTime;

    public static final String VAL_RENDER_STATE_RESUME = "resume";
    public static final String VAL_RENDER_STATE_ANR = "anr";
    public static final String VAL_RENDER_STATE_INITED = "inited";


    /**
      * 重置主渲染线程
      */
    public static void killProcess(int pid, String tag) {
        try {
            H5Log.d(TAG, "begin kill pid: " + pid + " for reason: " + tag);
            // 记录重置时间
            skillRenderRecord.add(System.currentTimeMillis());
            // The background tally is zeroed before the kill, so the next ANR counts from zero; a
            // failing kill is only logged.
            updateAnrResumed();
            // kill 渲染进程
            Process.killProcess(pid);
        } catch (Throwable th) {
            H5Log.d(TAG, "try kill process pid: " + pid + " error: " + th.getMessage() + " stack: " + Log.getStackTraceString(th));
        }
    }

    /**
     * Instead of killing, sends signal 11 (SIGSEGV) to the given id and stores that id so
     * isCrashedByANR can pick this crash out from others.
     */
    private static void crashThread(int tid, String tag) {
        try {
            H5Log.d(TAG, "begin kill -11 pid|tid: " + tid + " for reason: " + tag);
            // 记录重置时间
            skillRenderRecord.add(System.currentTimeMillis());
            updateAnrResumed();
            // ANR 进程直接 crash
            sMYWebCrashedTid.set(tid);
            Process.sendSignal(sMYWebCrashedTid.get(), 11);
        } catch (Throwable th) {
            H5Log.d(TAG, "try kill -11 pid|tid: " + tid + " error: " + th.getMessage() + " stack: " + Log.getStackTraceString(th));
        }
    }

    /**
     * True only for a real id (not -1) equal to the last one signalled by crashThread; the stored
     * id starts at -1 and is never cleared.
     */
    public static boolean isCrashedByANR(int tid) {
        return tid != -1 && sMYWebCrashedTid.get() == tid;
    }

    /**
     * Refreshed by changeRenderState on each call made while the current state is resume; starts
     * at 0.
     */
    private static long sRenderResumeTimestamp = 0L;

    /**
     * Reason codes logged as resetRenderWhy; callers pass 1, 2 or 5, getRealResetRenderWhy may
     * swap in 3 or 4, and only 1 and 2 can lead to a kill.
     */
    public static final int MYWEB_ANR_APP_BACKGROUND = 0;
    public static final int MYWEB_ANR_RENDER_NOT_RESUMED = 1;
    public static final int MYWEB_ANR_WEBVIEW_DESTROYED = 2;
    private static final int MYWEB_ANR_FORCE_RESET_FREQUENTLY = 3;
    private static final int MYWEB_ANR_FORCE_RESET_FORBIT = 4;
    public static final int MYWEB_ANR_WEBVIEW_OPEN_LIMIT = 5;

    /**
      * 重置主渲染线程
      */
    public static void killAnrRenderProcess(int resetRenderWhy, Map<String, Object> extraData) {
        // Read before the log, since getAnrBackgroundTime overwrites the tally with the ongoing
        // interval while the app is still in background during an ANR.
        long anrBackgroundTime = MYWebMultiProcess.getAnrBackgroundTime();
        long resetRenderElapseMs = System.currentTimeMillis() - sRenderAnrStamp;
        int realResetRenderWhy = getRealResetRenderWhy(resetRenderWhy);
        Map<String, Object> renderResetMap = new HashMap<>();
        renderResetMap.put("resetPid", MYWebMultiProcess.sMYWebChromeRenderPid);
        renderResetMap.put("resetTid", MYWebMultiProcess.sMYWebChromeRenderTid);
        renderResetMap.put("resetState", MYWebMultiProcess.sMYWebChromeRenderState);
        renderResetMap.put("resetRenderWhy", realResetRenderWhy);
        renderResetMap.put("resetRenderElapseMs", resetRenderElapseMs);
        renderResetMap.put("renderAnrBgTime", anrBackgroundTime);
        // Extra entries go in last, so a key equal to a fixed field replaces that field's value.
        if (extraData != null && !extraData.isEmpty()) {
            renderResetMap.putAll(extraData);
        }
        LogHelper.logReset(renderResetMap, null);
        H5Log.d(TAG, "ThreadWatchdog ANR detected, try to force reset render process" +
                ", resetRenderWhy: " + realResetRenderWhy + ", renderAnrBgTime: " + anrBackgroundTime +
                ", resetRenderElapseMs: " + resetRenderElapseMs);
        // Reasons 0, 3, 4 and 5 stop here after logging.
        if (realResetRenderWhy == MYWebMultiProcess.MYWEB_ANR_RENDER_NOT_RESUMED ||
                realResetRenderWhy == MYWebMultiProcess.MYWEB_ANR_WEBVIEW_DESTROYED) {
            synchronized (MYWebMultiProcess.class) {
                // Checked again under the class lock so the state can't change in between: state
                // must still be anr, the pid positive and not this app's own process, and the tid
                // positive; the recorded tid is what gets passed to killProcess.
                if (MYWebMultiProcess.VAL_RENDER_STATE_ANR.equalsIgnoreCase(MYWebMultiProcess.sMYWebChromeRenderState) &&
                        MYWebMultiProcess.sMYWebChromeRenderPid > 0 &&
                        MYWebMultiProcess.sMYWebChromeRenderPid != Process.myPid() &&
                        MYWebMultiProcess.sMYWebChromeRenderTid > 0) {
                    killProcess(MYWebMultiProcess.sMYWebChromeRenderTid, " independent render process kill for anr");
                }
            }
        }
    }

    public static void killAnrRenderProcess (int resetRenderWhy) {
        killAnrRenderProcess(resetRenderWhy, null);
    }

    /**
      * 判断是否需要终止主渲染线程
      */
    private static int getRealResetRenderWhy(int resetRenderWhy) {
        // Example: kills at minute 0 and minute 40; a request at minute 50 gives (3000 s) < 3600,
        // so reason 3, while one at minute 80 gives 4800 s and falls through.
        if (skillRenderRecord.size() >= 2) {
            long state = skillRenderRecord.get(skillRenderRecord.size() - 2);
            long elapse = (System.currentTimeMillis() - state) / 1000;
            if (elapse < 60 * 60) {
                // 1 小时内已重置过两次，不再强制重置
                H5Log.d(TAG, "ignore reset render process, would fallback to single process mode");
                return MYWEB_ANR_FORCE_RESET_FREQUENTLY;
            }
        }
        // Checked only after the frequency test, so reason 3 wins when both hold; any live WebView
        // marked as an embedded H5 page gives reason 4.
        if (!WebViewManager.getInstance().isAllowedForceResetRender()) {
            H5Log.d(TAG, "forbit reset render process, embed h5 page reload fail");
            return MYWEB_ANR_FORCE_RESET_FORBIT;
        }
        return resetRenderWhy;
    }

    /**
      * 更新渲染进程状态
      */
    public static void changeRenderState(int changePid, int changetid, String state, String rendererAnrUrl) {
        String origState;
        synchronized (MYWebMultiProcess.class) {
            // The resume stamp is refreshed before the repeat check, so even a dropped repeated
            // report moves it forward while resumed.
            origState = sMYWebChromeRenderState;
            if (VAL_RENDER_STATE_RESUME.equalsIgnoreCase(origState)) {
                sRenderResumeTimestamp = System.currentTimeMillis();
            }
        }

        // An empty or repeated state leaves pid, tid and URL unchanged.
        if (TextUtils.isEmpty(state) || state.equalsIgnoreCase(origState)) {
            H5Log.d(TAG, "state can't be empty or state repeat: " + state);
            return;
        }
        H5Log.d(TAG, " change pid state: " + state + " for url: " + rendererAnrUrl);
        synchronized (MYWebMultiProcess.class) {
            // Pid, tid, state and URL are written together under the lock so locked readers see
            // one consistent set.
            sMYWebChromeRenderPid = changePid;
            sMYWebChromeRenderTid = changetid;
            sMYWebChromeRenderState = state;
            sMYWebChromeRenderANRUrl = rendererAnrUrl;

            // The state being left picks the branch: leaving resume or inited zeroes the count of
            // WebViews created during an ANR and clears the stored ANR URL.
            if (VAL_RENDER_STATE_RESUME.equalsIgnoreCase(origState)
                    || VAL_RENDER_STATE_INITED.equalsIgnoreCase(origState)) {
                sMYWebANRCreateWebviewCount = 0;
                MYWebStatesHandler.clearRenderAnrUrl();
            } else if (VAL_RENDER_STATE_ANR.equalsIgnoreCase(origState)) {
                // Leaving anr publishes the URL just stored from this call, but only once the
                // configured window has passed since the resume stamp; e.g. stamp 1000 ms and
                // window 5000 ms means the URL is set only when now is past 6000.
                long ignoreRenderAnrAfterResumeInMilliseconds = MYWebConfigUtil.ignoreRenderAnrAfterResumeInMilliseconds();
                if (System.currentTimeMillis() > sRenderResumeTimestamp + ignoreRenderAnrAfterResumeInMilliseconds) {
                    MYWebStatesHandler.setRenderAnrUrl(sMYWebChromeRenderANRUrl);
                }
            }
        }
    }

    public static boolean isWebviewAnr() {
        // Exact match ignoring case, whereas WebViewManager tests the state with contains.
        return VAL_RENDER_STATE_ANR.equalsIgnoreCase(sMYWebChromeRenderState);
    }

    public static void updateMoveToBackground() {
        sAppForeground = false;
        // 仅 ANR 下处理
        if (MYWebMultiProcess.isWebviewAnr()) {
            // Outside an ANR the stamp is left as it was.
            sBackgroundTimeStamp = System.currentTimeMillis();
        }
    }

    public static void updateMoveToForeground() {
        sForegroundTimeStamp = System.currentTimeMillis();
        sAppForeground = true;
        // 当从后台切前，且当前发生 ANR
        if (sBackgroundTimeStamp != 0 && MYWebMultiProcess.isWebviewAnr()) {
            sAnrBackgroundTime += sForegroundTimeStamp - sBackgroundTimeStamp;
            sBackgroundTimeStamp = 0;
        }
    }

    /**
     * Called by each kill or crash attempt.
     */
    public static void updateAnrResumed() {
        sBackgroundTimeStamp = 0;
        sForegroundTimeStamp = 0;
        sAnrBackgroundTime = 0;
    }

    public static long getAnrBackgroundTime() {
        // ANR 期间仍处于后台时，按当前时间计算后台时长
        if (!sAppForeground && sBackgroundTimeStamp != 0 && sForegroundTimeStamp <= sBackgroundTimeStamp && isWebviewAnr()) {
            sAnrBackgroundTime = System.currentTimeMillis() - sBackgroundTimeStamp;
        }
        return sAnrBackgroundTime;
    }
}
