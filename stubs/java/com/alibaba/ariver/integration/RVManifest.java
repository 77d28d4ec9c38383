// Stand-in for the Ariver integration module of mPaaS (com.alibaba.ariver, not public): the registration records a
// manifest hands to the framework.
package com.alibaba.ariver.integration;

import com.alibaba.ariver.kernel.common.RVProxy;

public interface RVManifest {

    /** A proxy contract with the getter that makes its implementation on first use. */
    class LazyProxyManifest<T> {
        public final Class<T> proxyClass;
        public final RVProxy.LazyGetter<T> getter;

        public LazyProxyManifest(Class<T> proxyClass, RVProxy.LazyGetter<T> getter) {
            this.proxyClass = proxyClass;
            this.getter = getter;
        }
    }
}
