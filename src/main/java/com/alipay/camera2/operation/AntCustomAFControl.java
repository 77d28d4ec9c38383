/*
 * Runs a custom autofocus pass for a scanning camera, driven by the frame and focus callbacks. A
 * touch-focus round starts with checkTouchFocusingEffective(..., true), which resets state and
 * begins collecting focus distances. While that round runs, updateFrameCustomAFState measures
 * sharpness inside focusCodeArea for each frame. endCheckTouchFocusingEffective closes the round
 * and judges the sharpness history. startAntCustomAF then arms customAFState, and later frames
 * step it 1 → 2 → 4 → 6 → 0 through the engine's antAfCmd calls, moving the lens with
 * setNextFocusDistance. Every step is skipped unless the feature is enabled, the limit is
 * non-negative, and the camera is stable and not zooming.
 */
package com.alipay.camera2.operation;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;

import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.MPaasLogger;
import com.alipay.mobile.bqcscanservice.MPaasScanService;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

public class AntCustomAFControl {
    private static final String logTag = "AntCustomAFControl";
    // af control command
    public static final int AF_CMD_GET_INITPOS = 0;
    public static final int AF_CMD_GET_NEXTPOS = 1;
    public static final int AF_CMD_SET_INPUT = 2;
    public static final int AF_CMD_GET_OUTPUT = 3;
    public static final int AF_CMD_SET_CLEAN = 4;
    public static final int AF_CMD_SET_MODE = 5;

    private boolean antCustomAFEnabled = false;
    /**
     * A negative value keeps isAvailable false. The value is also passed to antAfOpen as the
     * engine's distance limit.
     */
    private float focusDistanceLimit = -1;
    private Rect focusCodeArea;
    // 当前帧的合焦清晰度，-1意味着没有
    private int lastFrameFocusingSharpness = -1;
    private Queue<Float> focusDistances; // 累积焦距
    private Queue<Integer> sharpnessHistory;
    /**
     * Starts at 350, but state 1 sets it to 0. After that, the waits in states 2 and 6 compare
     * elapsed time against 0.
     */
    private long delayTimeMs = 350;
    private long stateStartTime = 0; // 进入当前自定义状态的时间
    /**
     * 0 means idle, 1 means armed, 2 means sweeping, 4 means reading the result and 6 means
     * waiting on the final position. It is volatile, so the unsynchronized setFocusCodeArea and
     * startAntCustomAF read the latest value written by the synchronized frame methods.
     */
    private volatile int customAFState = 0;
    /**
     * Counts frames handled by the custom AF state machine. It is used only in log lines and is
     * reset to 0 by resetFocusState.
     */
    private int frameIndex = 0;
    private boolean stable = true;
    private boolean zooming = false;
    private AtomicBoolean touchFocusing = new AtomicBoolean(false); // 触摸对焦中为true，结束后为false
    private MPaasScanService scanService;

    public AntCustomAFControl(float focusDistanceLimit, MPaasScanService scanService) {
        this.focusDistanceLimit = focusDistanceLimit;
        this.scanService = scanService;
    }

    public void setEnableAntCustomAF(boolean flag) {
        antCustomAFEnabled = flag;
    }

    private boolean isAvailable() {
        return antCustomAFEnabled && focusDistanceLimit >= 0 && !zooming && stable;
    }

    public int getLastFrameFocusingSharpness() {
        return lastFrameFocusingSharpness;
    }

    /**
     * Ignored while the feature is disabled. Tags are matched without regard to case, tags other
     * than "stable" and "zooming" are dropped, and a log line is written only when the value
     * actually changes.
     */
    public void update(String tag, boolean val) {
        if (!antCustomAFEnabled) return;
        if ("stable".equalsIgnoreCase(tag) && stable != val) {
            stable = val;
            if (MPaasLogger.isDebuggable()) MPaasLogger.d(logTag, "update ", tag, ",val:", val);
        } else if ("zooming".equalsIgnoreCase(tag) && zooming != val) {
            zooming = val;
            if (MPaasLogger.isDebuggable()) MPaasLogger.d(logTag, "update ", tag, ",val:", val);
        }
    }

    public void setFocusCodeArea(Rect focusCodeArea) {
        // The area can only change while idle, so the rectangle sent to the engine stays fixed
        // during a sweep.
        if (customAFState == 0) {
            this.focusCodeArea = focusCodeArea;
        }
    }

    /**
     * 记录触摸对焦过程中的焦距，start为true时开始新一轮记录
     *
     * @param focusDistance
     * @return 是否记录
     */
    public synchronized boolean checkTouchFocusingEffective(float focusDistance, boolean start) {
        if (!isAvailable()) {
            return false;
        }
        // A start call is refused while a round is already running, and a continuing call is
        // refused when no round is running. This means that distances are only collected between a
        // start call and endCheckTouchFocusingEffective.
        if (start) {
            if (touchFocusing.get()) return false;
        } else {
            if (!touchFocusing.get()) return false;
        }
        if (focusDistances == null) {
            focusDistances = new LinkedList<Float>();
        }
        if (start) {
            touchFocusing.set(true);
            resetFocusState();
        } else {
            // Drops the oldest entry first, so the queue holds at most 30 distances.
            if (focusDistances.size() >= 30) {
                focusDistances.remove();
            }
        }
        focusDistances.add(focusDistance);
        if (MPaasLogger.isDebuggable()) {
            MPaasLogger.d(logTag, new Object[] { "[DEBUG] callBackFocusDistance focus onCaptureCompleted focusDistance: ",
                    focusDistance, ",firstCheck:", start, ",size:", focusDistances.size() });
        }
        return true;
    }

    private void resetFocusState() {
        if (focusDistances != null) {
            focusDistances.clear();
        }
        if (sharpnessHistory != null) {
            sharpnessHistory.clear();
        }
        lastFrameFocusingSharpness = -1;
        frameIndex = 0;
    }

    /**
     * Returns true when the round needs no custom AF, and false when checkAntCustomAFCondition
     * finds the sharpness poor. Only a checked end of a running round leaves customAFState
     * unchanged; the other paths force it back to idle. The method always clears the history, so
     * the next round starts fresh.
     */
    public synchronized boolean endCheckTouchFocusingEffective(boolean needCheck) {
        if (!isAvailable()) return true;
        boolean result = true;
        if (touchFocusing.get()) {
            if (needCheck) {
                result = !checkAntCustomAFCondition();
            } else {
                customAFState = 0;
            }
            touchFocusing.set(false);
        } else {
            customAFState = 0;
        }
        MPaasLogger.d(logTag, "Check Focusing sharpness END ,result:", result, ",normalEnd=", needCheck);
        resetFocusState();

        return result;
    }

    /**
     * 焦距波动小于1时认为稳定
     *
     * @return
     */
    private boolean isSharpnessStable() {
        boolean stable = false;
        // Needs at least 5 distances. For example, samples 3.2, 3.6 and 3.9 give a max-minus-min
        // spread of 0.7, which is under 1 and so counts as stable.
        if (touchFocusing.get() && focusDistances.size() >= 5) {
            float[] focusInfo = new float[3];
            if (fillDistanceStats(focusDistances, focusInfo) && Math.abs(focusInfo[0] - focusInfo[1]) < 1) {
                stable = true;
            }
        }
        return stable;
    }

    // 根据清晰度历史判断是否需要自定义AF
    private boolean checkAntCustomAFCondition() {
        boolean outOfRange = false;
        boolean useCurrentPos = false;

        // A sharpness of -1 means no area could be measured. Anything at 35000 or above is treated
        // as sharp enough, so custom AF is not needed.
        if (!stable || zooming || lastFrameFocusingSharpness < 0 || lastFrameFocusingSharpness >= 35000) {
            return false;
        }
        // Needs more than 5 samples. For example, with a max of 20000, a min of 16000 and an
        // average of 18000, the spread 4000 is below 18000*3/10 = 5400, so sharpnessNoChange is
        // true. A last value of 9000 would also be below 20000*5/10 = 10000, which makes
        // sharpnessStableSmall true.
        if (sharpnessHistory != null && sharpnessHistory.size() > 5) {
            int[] average = new int[3];
            fillSharpnessStats(sharpnessHistory, average);
            boolean sharpnessNoChange = (average[0] - average[1]) < average[2] * 3 / 10;
            boolean sharpnessStableSmall = lastFrameFocusingSharpness < average[0] * 5 / 10;
            outOfRange = sharpnessNoChange || sharpnessStableSmall;
            MPaasLogger.d(logTag, "checkAntCustomAFCondition sharpnessNoChange:", sharpnessNoChange,
                    ",sharpnessStableSmall:", sharpnessStableSmall);
        }
        // Any last value under 25000 alone is enough to choose custom AF.
        boolean sharpnessEasyFoot = lastFrameFocusingSharpness < 25000;
        if (outOfRange || sharpnessEasyFoot) {
            useCurrentPos = true;// 标准为 二者任一
        }
        // This branch is reached only when the last sharpness is at least 25000.
        if (!useCurrentPos) {
            boolean stable = isSharpnessStable();
            useCurrentPos = (lastFrameFocusingSharpness < 15000 && stable);
            MPaasLogger.d(logTag, "checkAntCustomAFCondition sharpnessNoChange:", stable, ",sharpness:",
                    lastFrameFocusingSharpness);
        }
        return useCurrentPos;
    }

    /**
     * Fills sharpness[0] with the max, [1] with the min and [2] with the integer average. For
     * example, 10, 20 and 30 give 30, 10 and 20. An empty queue leaves the array untouched and
     * returns false.
     */
    private static boolean fillSharpnessStats(Queue<Integer> sharpnessHistory, int[] sharpness) {
        if (sharpnessHistory.size() <= 0) {
            return false;
        }
        sharpness[0] = sharpnessHistory.element();
        sharpness[1] = sharpnessHistory.element();
        sharpness[2] = 0;
        for (Integer i : sharpnessHistory) {
            if (sharpness[0] < i) sharpness[0] = i;
            if (sharpness[1] > i) sharpness[1] = i;
            sharpness[2] += i;
        }
        sharpness[2] /= sharpnessHistory.size();
        return true;
    }

    /**
     * Gives the same max, min and average layout as fillSharpnessStats, but for float distances.
     */
    private static boolean fillDistanceStats(Queue<Float> focusDistances, float[] focusInfo) {
        if (focusDistances.size() <= 0) {
            return false;
        }
        focusInfo[0] = focusDistances.element();
        focusInfo[1] = focusDistances.element();
        focusInfo[2] = (float) 0;
        for (Float distance : focusDistances) {
            if (focusInfo[0] < distance) focusInfo[0] = distance;
            if (focusInfo[1] > distance) focusInfo[1] = distance;
            focusInfo[2] += distance;
        }
        focusInfo[2] /= focusDistances.size();
        return true;
    }

    /**
     * Tells the caller whether frames should be passed to updateFrameCustomAFState, which is
     * during a touch-focus round or while the state machine is active.
     */
    public synchronized boolean needCheckFocusingFrameInfo() {
        return isAvailable() && (touchFocusing.get() || customAFState > 0);
    }

    public void startAntCustomAF() {
        // Arms the state machine only when it is idle and no touch-focus round is running. The
        // first real step happens on the next updateFrameCustomAFState call.
        if (!touchFocusing.get() && customAFState == 0) {
            customAFState = 1;
            MPaasLogger.d(logTag, "startAntCustomAF...");
        }
    }

    public synchronized void updateFrameCustomAFState(BQCScanEngine bqcScanEngine, byte[] grayData, int grayStirde, Point imageSize,
            float focusDistance) {
        if (!isAvailable() || bqcScanEngine == null) return;
        long curTime = SystemClock.elapsedRealtime();
        if (scanService != null) {
            // Resets the published sharpness to -1 on every frame. Only the touch-focus branch
            // below overwrites it.
            scanService.setEngineExtInfo("focusing_sharpness", -1);
        }
        if (touchFocusing.get()) {
            int sharpness = -1;
            // A missing area, or one whose right or bottom edge is 0, yields a sharpness of -1.
            // That value later makes checkAntCustomAFCondition return false.
            if (focusCodeArea != null && focusCodeArea.right != 0 && focusCodeArea.bottom != 0) {
                sharpness = bqcScanEngine.focusSharpness(grayData, grayStirde, focusCodeArea.left,
                        focusCodeArea.top, focusCodeArea.right, focusCodeArea.bottom, 0);
            }
            if (sharpnessHistory == null) {
                sharpnessHistory = new LinkedList<Integer>();
            }
            // Caps the history at 30 samples by dropping the oldest.
            if (sharpnessHistory.size() >= 30) {
                sharpnessHistory.remove();
            }
            sharpnessHistory.add(sharpness);
            lastFrameFocusingSharpness = sharpness;
            if (scanService != null) {
                scanService.setEngineExtInfo("focusing_sharpness", sharpness);
            }
            if (MPaasLogger.isDebuggable()) {
                MPaasLogger.d(logTag, new Object[] { "[DEBUG] updateFrameCustomAFState "
                        + "focusingEffective check, sharpness:" + sharpness + ",size=" + sharpnessHistory.size()
                        + ",area=" + (focusCodeArea != null ? focusCodeArea.toString() : "null") });
            }
            // Returns early, so the state machine never advances while a touch-focus round is
            // collecting sharpness.
            return;
        }

        if (customAFState > 0) {
            // 处理初始自定义af
            if (customAFState == 1) {
                // Opens the engine with grayStirde as the width and imageSize.y as the height.
                // values[0] is an area flag (1 when an area is set) and values[1] is the current
                // lens distance.
                bqcScanEngine.antAfOpen(grayStirde, imageSize.y, focusDistanceLimit);
                double[] values = new double[2];
                values[0] = 0;
                values[1] = focusDistance;
                if (focusCodeArea != null) {
                    values[0] = 1;
                }
                bqcScanEngine.antAfCmd(AF_CMD_SET_MODE, null, values, null);
                scanService.setNextFocusDistance(focusDistance);
                // Sets the wait to 0, so state 2 can query the engine on the very next frame.
                delayTimeMs = 0;
                MPaasLogger.d(logTag, "#" + frameIndex + " change customAF state to AF_CMD_SET_MODE, Pos= "
                        + focusDistance + ",delayTime=" + delayTimeMs + ",curPos=" + focusDistance);
                stateStartTime = SystemClock.elapsedRealtime();
                customAFState = 2;
            } else if (customAFState == 2 && SystemClock.elapsedRealtime() - stateStartTime > delayTimeMs) {
                float nextPos = -1;
                float[] status = new float[2];
                bqcScanEngine.antAfCmd(AF_CMD_GET_NEXTPOS, null, null, status);
                // The engine reports status[0] as a flag. Values above 0.5 mean it has another
                // position to try, and status[1] holds that position.
                if (status[0] > 0.5f) {
                    nextPos = status[1];
                } else {
                    customAFState = 4;
                }

                if (nextPos >= 0) {
                    if (MPaasLogger.isDebuggable()) {
                        MPaasLogger.d(logTag,
                                "#" + frameIndex + " change customAF state to ANT_CUSTOM_STATE_MOVE , targetPos= "
                                        + nextPos + ",delayTime=" + delayTimeMs + ",curPos=" + focusDistance
                                        + ",lastFocusingCodeArea="
                                        + (focusCodeArea != null ? focusCodeArea.toString() : "null"));
                    }

                    scanService.setNextFocusDistance(nextPos);
                    // The input layout is: [0] the current distance, [1] the target distance, [2]
                    // the area flag, [3..6] the area left, top, right and bottom (left at 0 when
                    // there is no area), and [7] the frame's elapsed-time stamp. The frame's gray
                    // data goes with it.
                    double[] values = new double[8];
                    values[0] = focusDistance;
                    values[1] = nextPos;
                    values[2] = 0;
                    if (focusCodeArea != null) {
                        values[2] = 1;
                        values[3] = focusCodeArea.left;
                        values[4] = focusCodeArea.top;
                        values[5] = focusCodeArea.right;
                        values[6] = focusCodeArea.bottom;
                    }
                    values[7] = curTime;
                    bqcScanEngine.antAfCmd(AF_CMD_SET_INPUT, grayData, values, null);
                }

                // Runs in the same call that switched to state 4. It reads the final position from
                // output[1], moves the lens there, and starts the state 6 wait.
                if (customAFState == 4) {
                    float[] output = new float[8];
                    bqcScanEngine.antAfCmd(AF_CMD_GET_OUTPUT, null, null, output);
                    nextPos = output[1];
                    scanService.setNextFocusDistance(nextPos);
                    MPaasLogger.d(logTag, "#" + frameIndex
                            + " change customAF state to ANT_CUSTOM_STATE_SEL1 , next Pos= " + nextPos + ",delayTime="
                            + delayTimeMs + ",curPos=" + focusDistance);
                    customAFState = 6;
                    stateStartTime = SystemClock.elapsedRealtime();
                }
            } else if (customAFState == 6 && SystemClock.elapsedRealtime() - stateStartTime > delayTimeMs) {
                customAFState = 0;
                MPaasLogger.d(logTag, "#" + frameIndex + " change customAF state to ANT_CUSTOM_STATE_OK, 自定义AF end"
                        + ",delayTime=" + delayTimeMs + ",curPos=" + focusDistance);
            }
            frameIndex++;
        }
    }

    public void destroy() {
    }

}
