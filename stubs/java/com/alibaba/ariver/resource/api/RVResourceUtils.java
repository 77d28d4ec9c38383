// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): dotted version comparison.
package com.alibaba.ariver.resource.api;

public final class RVResourceUtils {

    private RVResourceUtils() {
    }

    /** Compares dotted versions part by part (numbers numerically): negative, zero or positive. */
    public static int compareVersion(String left, String right) {
        String[] a = left == null ? new String[0] : left.split("\\.");
        String[] b = right == null ? new String[0] : right.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? parse(a[i]) : 0;
            long y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static long parse(String part) {
        try {
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
