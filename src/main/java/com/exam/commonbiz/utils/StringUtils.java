package com.exam.commonbiz.utils;

public class StringUtils {

    /**
     * Drops trailing zeros after the decimal point, and the point itself when nothing is left:
     * "12.50" gives "12.5", "30.00" gives "30". Text without a point is returned as it is.
     */
    public static String subZeroAndDot(String value) {
        if (value == null) {
            return "";
        }
        if (value.indexOf(".") > 0) {
            value = value.replaceAll("0+?$", "");
            value = value.replaceAll("[.]$", "");
        }
        return value;
    }
}
