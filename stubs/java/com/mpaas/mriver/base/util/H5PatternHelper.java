// Stand-in for the Mriver pattern helper (com.mpaas.mriver.base.util, not public): regular-expression matching.
package com.mpaas.mriver.base.util;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class H5PatternHelper {

    private H5PatternHelper() {
    }

    /** Whether the whole value matches the expression; a null or invalid expression matches nothing. */
    public static boolean matchRegex(String regex, String value) {
        if (regex == null || value == null) {
            return false;
        }
        try {
            return Pattern.compile(regex).matcher(value).matches();
        } catch (PatternSyntaxException e) {
            return false;
        }
    }
}
