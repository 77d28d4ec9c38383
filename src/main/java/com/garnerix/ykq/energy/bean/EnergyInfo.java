/*
 * Holds a short meter summary: id, name, number, type and category, all as strings.
 */
package com.garnerix.ykq.energy.bean;

public class EnergyInfo {
    public String meterId;
    public String meterName;
    public String meterNo;
    public String meterType;
    public String meterCategory;
}
