/*
 * Stand-in for the WeCom SDK (lib_wwapi aar, a vendor download with no Maven coordinates): the
 * answer WeCom sends back for a message.
 */
package com.tencent.wework.api.model;

public class WWSimpleRespMessage extends BaseMessage {

    public int errCode;
    public String errMsg;
}
