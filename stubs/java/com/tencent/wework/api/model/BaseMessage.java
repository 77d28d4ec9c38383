/*
 * Stand-in for the WeCom SDK (lib_wwapi aar, a vendor download with no Maven coordinates): the
 * base of the messages sent to WeCom, with the sender fields the app fills in.
 */
package com.tencent.wework.api.model;

public class BaseMessage {

    public String appPkg;
    public String appName;
    public String appId;
    public String agentId;
}
