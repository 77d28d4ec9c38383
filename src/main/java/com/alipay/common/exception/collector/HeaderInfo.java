/*
 * Collects key-value header lines from a fixed map and from registered callbacks, and writes them
 * as "key: value" lines. compose first writes the static entries in insertion order. It then
 * passes one fresh map to every callback and writes what they filled in, so dynamic values are
 * read at write time. There is a single instance, and neither collection is synchronized.
 */
package com.alipay.common.exception.collector;

import com.alipay.common.exception.content.ContentEmpty;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public class HeaderInfo extends ContentEmpty {
    private static final HeaderInfo sInstance = new HeaderInfo();

    private final LinkedHashMap<String, String> mHeaderStaticInfo = new LinkedHashMap<>();
    /**
     * LinkedHashSet keeps registration order and ignores a callback that is added twice.
     */
    private final LinkedHashSet<IHeaderCallback> mHeaderDynamicCallbacks = new LinkedHashSet<>();

    private HeaderInfo() {
    }

    public static HeaderInfo getInstance() {
        return sInstance;
    }

    private static void update(StringBuilder builder, Map<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }
    }

    @Override
    public void compose(OutputStream stream) throws Exception {
        final StringBuilder builder = new StringBuilder();

        update(builder, mHeaderStaticInfo);

        // Callbacks share this map, so a later callback overwrites keys set by an earlier one. A
        // key that is also in the static map appears twice in the output.
        final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        for(final IHeaderCallback callback: mHeaderDynamicCallbacks){
            callback.onRefresh(headers);
        }
        update(builder, headers);

        stream.write(builder.toString().getBytes());
    }

    public void addHeaderInfo(String key, String value) {
        LoggerFactory.getTraceLogger().info(getTag(), "addHeaderInfo: " + key + ", info: " + value);
        // Putting an existing key replaces its value but keeps its original position in the
        // output.
        mHeaderStaticInfo.put(key, value);
    }

    public void addHeaderCallback(IHeaderCallback callback) {
        if (callback != null) {
            LoggerFactory.getTraceLogger().info(getTag(), "addHeaderCallback: " + callback);
            mHeaderDynamicCallbacks.add(callback);
        }
    }


    @Override
    public String getTag() {
        return "HeaderInformation";
    }
}
