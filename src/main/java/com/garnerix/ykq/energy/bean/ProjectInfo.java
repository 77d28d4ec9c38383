/*
 * Holds one project organization's id and name, both as strings.
 */
package com.garnerix.ykq.energy.bean;

public class ProjectInfo {
    /**
     * 项目组织id
     */
    public String orgId;
    /**
     * 项目组织名称
     */
    public String orgName;
}
