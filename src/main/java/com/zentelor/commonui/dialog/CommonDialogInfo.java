/*
 * Holds one option's label, an index left at 0 by the one-argument constructor, and a position set
 * on bind.
 */
package com.zentelor.commonui.dialog;

public class CommonDialogInfo {
    public String name;
    public int    index;
    public int position;

    public CommonDialogInfo(String name) {
        this.name = name;
    }

    public CommonDialogInfo(String name, int index) {
        this.name = name;
        this.index = index;
    }
}
