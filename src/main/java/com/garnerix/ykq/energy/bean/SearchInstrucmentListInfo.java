/*
 * Holds one id/name option for the search popup; its checked flag marks the selected entry in the
 * list.
 */
package com.garnerix.ykq.energy.bean;

public class SearchInstrucmentListInfo {
    public String id;
    public String name;
    public boolean checked;

    public SearchInstrucmentListInfo() {
    }

    public SearchInstrucmentListInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
