/*
 * Holds one past reading: the quantity, photo URL, reader's name and completion time, all as
 * strings.
 */
package com.garnerix.ykq.energy.bean;

public class ReadingMeterRecordInfo {
    public String meterQuantity;
    public String  photoUrl;
    public String readerName;
    public String taskFulfilTime;
}
