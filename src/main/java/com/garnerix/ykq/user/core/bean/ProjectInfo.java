/*
 * Holds a project name and whether it is currently checked.
 */
package com.garnerix.ykq.user.core.bean;

public class ProjectInfo {
    public String name;
    public boolean  checked;
}
