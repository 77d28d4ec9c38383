package com.exam.commonbiz.utils;

import java.util.regex.Pattern;

public class MathUtil {

    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    /**
     * @return true for an integer or decimal such as "12", "-3" or "0.5"; false for null or text
     */
    public static boolean isNumber(String value) {
        return value != null && NUMBER.matcher(value.trim()).matches();
    }
}
