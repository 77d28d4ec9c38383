package com.exam.commonbiz.event;

/**
 * Posted when meter-reading tasks were saved, submitted or synchronised, so the task lists reload.
 * type 1 means a reading was submitted; 0 (the default) any other change.
 */
public class CheckMeterDataChangeEvent {
    public int type;

    public CheckMeterDataChangeEvent() {
    }

    public CheckMeterDataChangeEvent(int type) {
        this.type = type;
    }
}
