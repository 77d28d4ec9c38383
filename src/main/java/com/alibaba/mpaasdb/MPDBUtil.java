/*
 * Checks whether the sqlcrypto SQLiteDatabase class can be loaded and caches the answer in two
 * static flags, so the class lookup runs only once.
 */
package com.alibaba.mpaasdb;

public class MPDBUtil {

    private static boolean hasAlibabaSQLite = false;
    private static boolean hasInitAlibabaSQLite = false;

    public static boolean hasAlibabaSQLite() {
        if (hasInitAlibabaSQLite) {
            return hasAlibabaSQLite;
        }
        try {
            hasAlibabaSQLite = Class.forName("com.alibaba.sqlcrypto.sqlite.SQLiteDatabase") != null;
        } catch (Exception e) {
            hasAlibabaSQLite = false;
        } finally {
            // This runs in finally, so a failed lookup is cached as well and is not retried.
            hasInitAlibabaSQLite = true;
        }
        return hasAlibabaSQLite;
    }
}
