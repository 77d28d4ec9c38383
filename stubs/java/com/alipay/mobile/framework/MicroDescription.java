// Stand-in for the mPaaS framework's component description (com.alipay.mobile.framework, not public).
package com.alipay.mobile.framework;

public class MicroDescription<T> {

    private String className;

    private boolean lazy;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean isLazy() {
        return lazy;
    }

    public void setLazy(boolean lazy) {
        this.lazy = lazy;
    }
}
