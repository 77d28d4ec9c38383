/*
 * Stand-in for the SenseTime SenseID SDK (vendor aar, not served): the SDK's task queue, which
 * IdCardEngineGuard reads by reflection (hasTasks). No engine runs here, so no task is ever
 * pending.
 */
package com.sensetime.senseid.sdk.ocr.quality.common.util;

public class SyncTaskService {

    boolean hasTasks(int type) {
        return false;
    }
}
