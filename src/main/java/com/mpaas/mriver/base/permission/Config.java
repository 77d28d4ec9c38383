/*
 * Holds a permission entry pairing an action, a scope and a description, all fixed at
 * construction, plus an array of system permission names set afterwards.
 */
package com.mpaas.mriver.base.permission;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class Config {
    private final String action;
    private final String scope;
    private final String desc;
    /**
     * Not set by the constructor, so it stays null until setSysPermission runs; the getter hands
     * back this same array reference.
     */
    private String[] sysPermission;

    public Config(String action, String scope, String desc) {
        this.action = action;
        this.scope = scope;
        this.desc = desc;
    }

    public String getAction() {
        return action;
    }

    public String getScope() {
        return scope;
    }

    public String getDesc() {
        return desc;
    }

    public String[] getSysPermission() {
        return sysPermission;
    }

    public void setSysPermission(String[] sysPermission) {
        this.sysPermission = sysPermission;
    }
}
