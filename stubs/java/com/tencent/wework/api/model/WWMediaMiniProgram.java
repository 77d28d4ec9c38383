/*
 * Stand-in for the WeCom SDK (lib_wwapi aar, a vendor download with no Maven coordinates): a
 * mini-program card to send to WeCom.
 */
package com.tencent.wework.api.model;

public class WWMediaMiniProgram extends BaseMessage {

    public String schema;
    public String username;
    public String description;
    public String path;
    public int miniProgramType;
    public byte[] hdImageData;
    public String title;
}
