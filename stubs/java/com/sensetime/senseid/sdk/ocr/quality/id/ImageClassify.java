/*
 * Stand-in for the SenseTime SenseID SDK (vendor aar, not served): the ID-card image source
 * classes.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

public enum ImageClassify {
    NORMAL,
    PHOTOCOPY,
    PS,
    REVERSION,
    OTHER
}
