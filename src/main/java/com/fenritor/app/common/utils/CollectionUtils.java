/*
 * Null-safe check for lists: a null list and a zero-size list both count as empty.
 */
package com.fenritor.app.common.utils;

import java.util.List;

public class CollectionUtils {
    public static boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }
}
