// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): direct method dispatchers of extension
// points, registered per point.
package com.alibaba.ariver.kernel.api.extension;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ExtensionOpt {

    public interface MethodInvokeOptimizer {
        Object doMethodInvoke(String methodName, Extension extension, Object[] args);
    }

    public static class MismatchMethodException extends RuntimeException {
        public MismatchMethodException(String message) {
            super(message);
        }
    }

    private static final Map<Class<? extends Extension>, MethodInvokeOptimizer> OPTIMIZERS = new ConcurrentHashMap<>();

    private ExtensionOpt() {
    }

    public static void setupMethodInvokeOptimizer(Class<? extends Extension> point, MethodInvokeOptimizer optimizer) {
        OPTIMIZERS.put(point, optimizer);
    }
}
