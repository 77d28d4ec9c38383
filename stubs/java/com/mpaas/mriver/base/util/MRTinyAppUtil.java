// Stand-in for the Mriver mini-program helper (com.mpaas.mriver.base.util, not public): the members the exit and
// prepare hooks use.
package com.mpaas.mriver.base.util;

public final class MRTinyAppUtil {

    /** The DSL white-screen check script, kept once read from config. */
    public static String dslJs;

    private MRTinyAppUtil() {
    }

    /** There is no DSL white-screen checker in this host. */
    public static boolean isCloseCheckDsl() {
        return false;
    }

    /** The key under which the time of a prepare step is kept in the start data. */
    public static String generateKey(int step) {
        return "prepare_step_" + step;
    }
}
