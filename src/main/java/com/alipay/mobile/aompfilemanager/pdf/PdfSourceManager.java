/*
 * Process-wide singleton that caches one PdfImageSource per file path. getOrCreate renders the
 * whole file on the first request for a path and returns the cached source afterwards; destory
 * recycles that source's bitmaps and removes it from the cache.
 */
package com.alipay.mobile.aompfilemanager.pdf;

import java.util.HashMap;
import java.util.Map;

public class PdfSourceManager {

    private Map<String, PdfImageSource> map = new HashMap<>();

    private static PdfSourceManager manager;

    public synchronized static PdfSourceManager getInstance() {
        if (manager == null) {
            manager = new PdfSourceManager();
        }
        return manager;
    }

    /**
     * Rendering runs inside this synchronized method, so other callers wait until every page is
     * rendered. A source whose open failed is still cached, and later calls return it until
     * destory is called.
     */
    public synchronized PdfImageSource getOrCreate(final String filePath) {
        if (!map.containsKey(filePath)) {
            PdfImageSource source = new PdfImageSource();
            source.open(filePath);
            map.put(filePath, source);
        }
        return map.get(filePath);
    }

    /**
     * close runs before removal, so bitmaps are recycled even if a caller still holds the source.
     */
    public synchronized void destory(final String filePath) {
        if (map.containsKey(filePath)) {
            map.get(filePath).close();
            map.remove(filePath);
        }
    }

    private PdfSourceManager() {
    }
}
