/*
 * Event object holding one integer state for an energy data download.
 */
package com.garnerix.ykq.energy.event;

public class EnergyDataDownloadEvent {

    public int state;

    public EnergyDataDownloadEvent() {
    }

    public EnergyDataDownloadEvent(int state) {
        this.state = state;
    }
}
