/*
 * Holds the file-chooser string's resource id in a static field.
 */
package com.mpaas.mriver.engine.misc;

public final class O {

    public static final class string {
        public static int mr_file_chooser = R.string.mr_file_chooser;
    }
}
