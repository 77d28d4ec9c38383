/*
 * Ids for this module's bindings, matching the mine module's table name for name: variables
 * numbered alphabetically from 1, with _all, 0, meaning all of them together.
 */
package com.garnerix.ykq.user;

public class BR {
    public static final int _all = 0;

    public static final int activity = 1;

    public static final int callBack = 2;

    public static final int column = 3;

    public static final int floor = 4;

    public static final int fragment = 5;

    public static final int information = 6;

    public static final int managements = 7;

    public static final int task = 8;

    public static final int time = 9;
}
