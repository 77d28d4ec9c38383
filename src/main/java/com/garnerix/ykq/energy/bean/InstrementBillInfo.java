/*
 * Pairs a name with a list of label strings, which are held in the field lables.
 */
package com.garnerix.ykq.energy.bean;

import java.util.List;

public class InstrementBillInfo {
    public String name;
    public List<String> lables;
}
