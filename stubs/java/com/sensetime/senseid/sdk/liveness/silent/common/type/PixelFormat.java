/*
 * Stand-in for the SenseTime SenseID SDK (vendor aar, not served): the pixel format of camera
 * frames.
 */
package com.sensetime.senseid.sdk.liveness.silent.common.type;

public enum PixelFormat {
    NV21
}
