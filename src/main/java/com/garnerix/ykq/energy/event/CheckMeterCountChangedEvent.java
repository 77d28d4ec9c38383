/*
 * EventBus payload pairing a meter-reading status code with its total task count.
 */
package com.garnerix.ykq.energy.event;

public class CheckMeterCountChangedEvent {

    public int status; //抄表状态
    public int count;

    public CheckMeterCountChangedEvent() {
    }

    public CheckMeterCountChangedEvent(int status, int count) {
        this.status = status;
        this.count = count;
    }
}
