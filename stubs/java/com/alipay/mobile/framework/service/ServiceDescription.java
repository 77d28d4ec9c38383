// Stand-in for the mPaaS framework's service description (com.alipay.mobile.framework, not public).
package com.alipay.mobile.framework.service;

import com.alipay.mobile.framework.MicroDescription;

public class ServiceDescription extends MicroDescription<Object> {

    private String interfaceClass;

    public String getInterfaceClass() {
        return interfaceClass;
    }

    public void setInterfaceClass(String interfaceClass) {
        this.interfaceClass = interfaceClass;
    }
}
