/*
 * Stand-in for the mPaaS Mriver mini-program container (com.mpaas.mriver, not public): the members
 * MriverDebug and the app's start-up call. It opens nothing real: setConfig keeps the value (getConfig
 * reads it back), startApp / startMixApp record the app id and parameters in lastStartedAppId /
 * lastStartedParams. registerBridge keeps a JS-API bridge extension; callBridge is a mini-program page's
 * JS-API call: it runs the registered @ActionFilter method of that name, binding its parameters from the
 * request, and hands back the JSON the method sends (null when none is sent or no method takes it).
 */
package com.mpaas.mriver.api.integration;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingExecutor;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingId;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.SimpleBridgeExtension;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ConcurrentHashMap;

public final class Mriver {

    private static final Map<String, String> CONFIG = new ConcurrentHashMap<>();
    private static final List<SimpleBridgeExtension> BRIDGES = new CopyOnWriteArrayList<>();

    public static volatile String lastStartedAppId;
    public static volatile Bundle lastStartedParams;

    private Mriver() {
    }

    public static void setConfig(String key, String value) {
        if (value == null) {
            CONFIG.remove(key);
        } else {
            CONFIG.put(key, value);
        }
    }

    public static String getConfig(String key) {
        return CONFIG.get(key);
    }

    public static <T extends Proxiable> void setProxy(Class<T> type, T proxy) {
        RVProxy.set(type, proxy);
    }

    public static void startApp(Context context, String appId, Bundle params) {
        lastStartedAppId = appId;
        lastStartedParams = params;
    }

    public static void startMixApp(Context context, String appId, Bundle params, Bundle config) {
        // The config bundle is ignored, so only the app id and parameters are recorded.
        startApp(context, appId, params);
    }

    public static void registerBridge(Class<? extends SimpleBridgeExtension> extensionClass) {
        for (SimpleBridgeExtension bridge : BRIDGES) {
            if (bridge.getClass() == extensionClass) {
                return;
            }
        }
        try {
            BRIDGES.add(extensionClass.getConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot register bridge " + extensionClass.getName(), e);
        }
    }

    public static JSONObject callBridge(final Activity activity, String action, JSONObject request) {
        final JSONObject[] response = new JSONObject[1];
        for (SimpleBridgeExtension bridge : BRIDGES) {
            for (Method method : bridge.getClass().getMethods()) {
                ActionFilter filter = method.getAnnotation(ActionFilter.class);
                if (filter == null || !action.equals(filter.value().isEmpty() ? method.getName() : filter.value())) {
                    continue;
                }
                Object[] arguments = new Object[method.getParameterCount()];
                Annotation[][] annotations = method.getParameterAnnotations();
                for (int i = 0; i < arguments.length; i++) {
                    Annotation binding = annotations[i].length > 0 ? annotations[i][0] : null;
                    if (binding instanceof BindingId) {
                        arguments[i] = UUID.randomUUID().toString();
                    } else if (binding instanceof BindingNode) {
                        // A bare proxy stands in for the app or page node: every method returns
                        // null except toString, which gives the interface's simple name.
                        Class<?> node = ((BindingNode) binding).value();
                        arguments[i] = Proxy.newProxyInstance(node.getClassLoader(), new Class<?>[]{node},
                                (proxy, called, args) -> "toString".equals(called.getName()) ? node.getSimpleName() : null);
                    } else if (binding instanceof BindingApiContext) {
                        arguments[i] = (ApiContext) () -> activity;
                    } else if (binding instanceof BindingExecutor) {
                        // Every executor binding hands its work to the activity's runOnUiThread.
                        arguments[i] = (Executor) activity::runOnUiThread;
                    } else if (binding instanceof BindingRequest) {
                        arguments[i] = request;
                    } else if (binding instanceof BindingParam) {
                        // The value is always read with getString, so an absent key gives null and
                        // a parameter that is not a String makes invoke throw.
                        arguments[i] = request.getString(((BindingParam) binding).value());
                    } else if (binding instanceof BindingCallback) {
                        arguments[i] = (BridgeCallback) json -> response[0] = json;
                    }
                }
                try {
                    method.invoke(bridge, arguments);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("JS-API " + action + " failed", e);
                }
                // Only a response sent before invoke returns is seen here; one sent later, for
                // example from work posted to the executor, is lost.
                return response[0];
            }
        }
        return null;
    }
}
