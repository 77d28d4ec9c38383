/*
 * Stand-in for the WeCom SDK (lib_wwapi aar, a vendor download with no Maven coordinates): a
 * text to send to WeCom.
 */
package com.tencent.wework.api.model;

public class WWMediaText extends BaseMessage {

    public String text;

    public WWMediaText(String text) {
        this.text = text;
    }
}
