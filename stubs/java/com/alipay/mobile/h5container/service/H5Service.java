/*
 * Stand-in for the mPaaS Nebula H5 container (com.alipay.mobile.h5container, not public): the
 * container service, reached through MPFramework.getExternalService. It holds the top page and the
 * registered JS-API plugins; each plugin class is made once and prepared (onPrepare) before it
 * takes calls, as the container does.
 */
package com.alipay.mobile.h5container.service;

import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5SimplePlugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class H5Service {

    private final Map<String, H5SimplePlugin> plugins = new LinkedHashMap<>();
    private final Map<H5SimplePlugin, H5EventFilter> filters = new LinkedHashMap<>();
    private volatile H5Page topPage;

    public H5Page getTopH5Page() {
        return topPage;
    }

    public void setTopH5Page(H5Page page) {
        topPage = page;
    }

    public synchronized void addPlugin(String className, String[] events) {
        if (plugins.containsKey(className)) {
            return;
        }
        try {
            H5SimplePlugin plugin = (H5SimplePlugin) Class.forName(className).getConstructor().newInstance();
            H5EventFilter filter = new H5EventFilter();
            plugin.onPrepare(filter);
            if (events != null) {
                for (String event : events) {
                    filter.addAction(event);
                }
            }
            plugins.put(className, plugin);
            filters.put(plugin, filter);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("cannot register H5 plugin " + className, e);
        }
    }

    public synchronized List<H5SimplePlugin> pluginsFor(String action) {
        List<H5SimplePlugin> found = new ArrayList<>();
        for (Map.Entry<H5SimplePlugin, H5EventFilter> entry : filters.entrySet()) {
            if (entry.getValue().hasAction(action)) {
                found.add(entry.getKey());
            }
        }
        return found;
    }
}
