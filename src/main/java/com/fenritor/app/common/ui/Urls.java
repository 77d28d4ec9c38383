/*
 * Holds the route path string for the home activity.
 */
package com.fenritor.app.common.ui;

public class Urls {
    public static final String ACTIVITY_HOME="/home/HomeActivity";

}
