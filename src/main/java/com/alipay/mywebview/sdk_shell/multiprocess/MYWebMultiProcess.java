/*
 * Tracks an out-of-process web render (its pid, tid, inited/anr/resume state and URL) in static
 * fields and decides whether to force-kill it after an ANR. changeRenderState records state
 * transitions reported for the render, and updateMoveToBackground and updateMoveToForeground add
 * up how long the app stayed in the background while the render was in ANR. killAnrRenderProcess
 * is called from WebViewManager when a WebView is destroyed. It downgrades the reason code through
 * getRealResetRenderWhy, logs a reset record, and kills only for reasons 1 or 2. Each kill or
 * signal appends a timestamp to a shared list and clears the background-time counters.
 */
package com.alipay.mywebview.sdk_shell.multiprocess;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.nebulax.integration.mpaas.myweb.MYWebStatesHandler;
import com.alipay.mywebview.sdk_shell.util.LogHelper;
import com.alipay.mywebview.sdk_shell.util.MYWebConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class MYWebMultiProcess {

    private static final String TAG = "MYWebMultiProcess";
    public static final String VAL_RENDER_STATE_INITED = "inited";
    public static final String VAL_RENDER_STATE_ANR = "anr";
    public static final String VAL_RENDER_STATE_RESUME = "resume";
    /**
     * Millisecond timestamps of each kill or signal sent here. Entries are appended and never
     * removed, and getRealResetRenderWhy reads the second-to-last entry to detect frequent resets.
     */
    private static ArrayList<Long> skillRenderRecord = new ArrayList();
    /**
     * Reason codes passed as why. Codes 3 and 4 come only from getRealResetRenderWhy, and only 1
     * and 2 lead to a kill in killAnrRenderProcess.
     */
    public static final int MYWEB_ANR_APP_BACKGROUND = 0;
    public static final int MYWEB_ANR_RENDER_NOT_RESUMED = 1;
    public static final int MYWEB_ANR_WEBVIEW_DESTROYED = 2;
    private static final int MYWEB_ANR_FORCE_RESET_FREQUENTLY = 3;
    private static final int MYWEB_ANR_FORCE_RESET_FORBIT = 4;
    public static final int MYWEB_ANR_WEBVIEW_OPEN_LIMIT = 5;
    public static int sMYWebChromeRenderPid = -1;
    public static int sMYWebChromeRenderTid = -1;
    public static String sMYWebChromeRenderState = VAL_RENDER_STATE_INITED;
    public static String sMYWebChromeRenderANRUrl = "";
    public static int sMYWebANRCreateWebviewCount = 0;
    public static long sRenderAnrStamp;
    public static boolean sAppForeground = true;
    private static long sBackgroundTimeStamp;
    private static long sForegroundTimeStamp;
    private static long sAnrBackgroundTime;
    /**
     * Tid that last received signal 11, or -1 if none. It lets isCrashedByANR tell a crash caused
     * here from an unrelated one.
     */
    private static AtomicInteger sMYWebCrashedTid = new AtomicInteger(-1);
    private static long sRenderResumeTimestamp = 0;

    public static void killProcess(int pid, String reason) {
        try {
            RVLogger.d(TAG, "begin kill pid: " + pid + " for reason: " + reason);
            // The kill time is recorded before the kill, so the frequency check counts the attempt
            // even if killProcess throws. Errors are only logged.
            skillRenderRecord.add(System.currentTimeMillis());
            updateAnrResumed();
            android.os.Process.killProcess(pid);
        } catch (Throwable throwable) {
            RVLogger.d(TAG, "try kill process pid: " + pid + " error: " + throwable.getMessage() + " stack: " + Log.getStackTraceString(throwable));
        }
    }

    // 向目标线程发送 SIGSEGV(11)
    private static void crashThread(int crashTid, String reason) {
        try {
            RVLogger.d(TAG, "begin kill -11 pid|tid: " + crashTid + " for reason: " + reason);
            skillRenderRecord.add(System.currentTimeMillis());
            updateAnrResumed();
            // The tid is stored before the signal is sent, so a crash report for it can already be
            // matched by isCrashedByANR.
            sMYWebCrashedTid.set(crashTid);
            android.os.Process.sendSignal(sMYWebCrashedTid.get(), 11);
        } catch (Throwable throwable) {
            RVLogger.d(TAG, "try kill -11 pid|tid: " + crashTid + " error: " + throwable.getMessage() + " stack: " + Log.getStackTraceString(throwable));
        }
    }

    public static boolean isCrashedByANR(int tid) {
        // The -1 guard keeps the initial value from matching a report whose tid is unknown.
        return tid != -1 && sMYWebCrashedTid.get() == tid;
    }

    public static void killAnrRenderProcess(int why) {
        killAnrRenderProcess(why, null);
    }

    public static void killAnrRenderProcess(int why, Map<String, Object> extras) {
        // Both timings are read before any kill, because killProcess clears the background
        // counters through updateAnrResumed.
        long anrBackgroundTime = getAnrBackgroundTime();
        long resetRenderElapseMs = System.currentTimeMillis() - sRenderAnrStamp;
        int resetRenderWhy = getRealResetRenderWhy(why);
        HashMap<String, Object> resetInfo = new HashMap();
        resetInfo.put("resetPid", sMYWebChromeRenderPid);
        resetInfo.put("resetTid", sMYWebChromeRenderTid);
        resetInfo.put("resetState", sMYWebChromeRenderState);
        resetInfo.put("resetRenderWhy", resetRenderWhy);
        resetInfo.put("resetRenderElapseMs", resetRenderElapseMs);
        resetInfo.put("renderAnrBgTime", anrBackgroundTime);
        // Caller extras are merged last, so they overwrite a standard key of the same name.
        if (extras != null && !extras.isEmpty()) {
            resetInfo.putAll(extras);
        }

        //1 log
        LogHelper.logReset(resetInfo, null);

        RVLogger.d(TAG, "ThreadWatchdog ANR detected, try to force reset render process, resetRenderWhy: " + resetRenderWhy + ", renderAnrBgTime: " + anrBackgroundTime + ", resetRenderElapseMs: " + resetRenderElapseMs);
        //3 强制杀死进程
        if (resetRenderWhy == MYWEB_ANR_RENDER_NOT_RESUMED || resetRenderWhy == MYWEB_ANR_WEBVIEW_DESTROYED) {
            synchronized (MYWebMultiProcess.class) {
                // The state is re-checked under the class lock, so a concurrent change away from
                // anr cancels the kill. The recorded pid must be positive and must not be this
                // app's own process.
                if (VAL_RENDER_STATE_ANR.equalsIgnoreCase(sMYWebChromeRenderState) && sMYWebChromeRenderPid > 0 && sMYWebChromeRenderPid != android.os.Process.myPid()) {
                    if (sMYWebChromeRenderTid > 0) {
                        killProcess(sMYWebChromeRenderTid, " independent render process kill for anr");
                    }
                }
            }
        }
    }

    /**
     * Frequency is checked before the embed check, so 3 is returned without consulting
     * WebViewManager. Otherwise, embedded H5 content turns any reason into 4. Example: kills at t
     * and t+20 min and a call at t+30 min give a second-to-last stamp of t; 1800 s is under 3600,
     * so the result is 3.
     */
    private static int getRealResetRenderWhy(int why) {
        int realResetWhy = why;
        //如果 1 小时内刚执行过reset,则降级 mywebview 单进程方案
        if (skillRenderRecord.size() < 2) {
            realResetWhy = why;
        } else {
            long lastRecordStamp = skillRenderRecord.get(skillRenderRecord.size() - 2);
            long nowStamp = System.currentTimeMillis();
            long diffInSeconds = (nowStamp - lastRecordStamp) / 1000;
            if (diffInSeconds < 3600) {
                realResetWhy = MYWEB_ANR_FORCE_RESET_FREQUENTLY;
                RVLogger.d(TAG, "ignore reset render process, would fallback to single process mode");
                return realResetWhy;
            }
        }

        //存在嵌入 h5 页面时禁止强制重置渲染进程
        if (!WebViewManager.getInstance().isAllowedForceResetRender()) {
            realResetWhy = MYWEB_ANR_FORCE_RESET_FORBIT;
            RVLogger.d(TAG, "forbit reset render process, embed h5 page reload fail");
        }

        return realResetWhy;
    }

    /**
     * Acts on the transition from the previous state, not the new one. Leaving resume or inited
     * clears the ANR create counter and the flagged URL. Leaving anr flags the new URL unless the
     * call falls within the post-resume ignore window.
     */
    public static void changeRenderState(int pid, int tid, String state, String url) {
        String currentState;
        synchronized (MYWebMultiProcess.class) {
            // While the state is still resume, every call refreshes the resume timestamp, so the
            // ignore window counts from the last call seen in resume.
            currentState = sMYWebChromeRenderState;
            if (VAL_RENDER_STATE_RESUME.equalsIgnoreCase(currentState)) {
                sRenderResumeTimestamp = System.currentTimeMillis();
            }
        }

        // A repeated state (compared case-insensitively) or an empty state changes nothing,
        // including pid, tid and URL.
        if (!TextUtils.isEmpty(state) && !state.equalsIgnoreCase(currentState)) {
            RVLogger.d(TAG, " change pid state: " + state + " for url: " + url);

            synchronized (MYWebMultiProcess.class) {
                sMYWebChromeRenderPid = pid;
                sMYWebChromeRenderTid = tid;
                sMYWebChromeRenderState = state;
                sMYWebChromeRenderANRUrl = url;

                if (VAL_RENDER_STATE_RESUME.equalsIgnoreCase(currentState) || VAL_RENDER_STATE_INITED.equalsIgnoreCase(currentState)) {
                    sMYWebANRCreateWebviewCount = 0;
                    MYWebStatesHandler.clearRenderAnrUrl();
                } else if (VAL_RENDER_STATE_ANR.equalsIgnoreCase(currentState)) {
                    long ignoreInMilliseconds = MYWebConfigUtil.ignoreRenderAnrAfterResumeInMilliseconds();

                    //resume 后忽略期内的 anr 不做标记
                    if (System.currentTimeMillis() > sRenderResumeTimestamp + ignoreInMilliseconds) {
                        MYWebStatesHandler.setRenderAnrUrl(sMYWebChromeRenderANRUrl);
                    }
                }
            }
        } else {
            RVLogger.d(TAG, "state can't be empty or state repeat: " + state);
        }
    }

    public static boolean isWebviewAnr() {
        return VAL_RENDER_STATE_ANR.equalsIgnoreCase(sMYWebChromeRenderState);
    }

    public static void updateMoveToBackground() {
        sAppForeground = false;
        // The background stamp is taken only while in anr, so background time before an ANR never
        // counts.
        if (isWebviewAnr()) {
            sBackgroundTimeStamp = System.currentTimeMillis();
        }
    }

    public static void updateMoveToForeground() {
        sForegroundTimeStamp = System.currentTimeMillis();
        sAppForeground = true;
        // Adds one background stretch and zeroes the stamp so the same stretch is not added twice.
        // Example: background at 1000 and foreground at 4000 add 3000 ms.
        if (sBackgroundTimeStamp != 0 && isWebviewAnr()) {
            sAnrBackgroundTime += sForegroundTimeStamp - sBackgroundTimeStamp;
            sBackgroundTimeStamp = 0L;
        }
    }

    public static void updateAnrResumed() {
        // Called on every kill or signal, so the next ANR starts counting from zero.
        sBackgroundTimeStamp = 0L;
        sForegroundTimeStamp = 0L;
        sAnrBackgroundTime = 0L;
    }

    public static long getAnrBackgroundTime() {
        //当渲染进程 anr，app 一直处于后台时，sAnrBackgroundTime 按当前时间更新
        if (!sAppForeground && sBackgroundTimeStamp != 0 && sForegroundTimeStamp <= sBackgroundTimeStamp && isWebviewAnr()) {
            sAnrBackgroundTime = System.currentTimeMillis() - sBackgroundTimeStamp;
        }

        return sAnrBackgroundTime;
    }
}
