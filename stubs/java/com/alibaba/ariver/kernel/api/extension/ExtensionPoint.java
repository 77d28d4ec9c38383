// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): a call of every extension registered
// for a point. No extension is registered in this host, so the call answers false, zero or null.
package com.alibaba.ariver.kernel.api.extension;

import com.alibaba.ariver.kernel.api.node.Node;
import java.lang.reflect.Proxy;

public class ExtensionPoint<T extends Extension> {
    private final Class<T> type;

    private Node node;

    private ExtensionPoint(Class<T> type) {
        this.type = type;
    }

    public static <T extends Extension> ExtensionPoint<T> as(Class<T> type) {
        return new ExtensionPoint<>(type);
    }

    public ExtensionPoint<T> node(Node node) {
        this.node = node;
        return this;
    }

    public T create() {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, arguments) -> {
            Class<?> returned = method.getReturnType();
            if (returned == boolean.class) {
                return false;
            }
            if (returned == long.class) {
                return 0L;
            }
            return returned == int.class ? 0 : null;
        }));
    }
}
