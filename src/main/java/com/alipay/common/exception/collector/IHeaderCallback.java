/*
 * Hook called on each header compose to add current key-value pairs to the given map.
 */
package com.alipay.common.exception.collector;

import java.util.Map;

public interface IHeaderCallback {
    void onRefresh(Map<String, String> headers);
}
