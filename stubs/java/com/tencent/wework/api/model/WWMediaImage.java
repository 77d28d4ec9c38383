/*
 * Stand-in for the WeCom SDK (lib_wwapi aar, a vendor download with no Maven coordinates): an
 * image file to send to WeCom.
 */
package com.tencent.wework.api.model;

public class WWMediaImage extends BaseMessage {

    public String fileName;
    public String filePath;
}
