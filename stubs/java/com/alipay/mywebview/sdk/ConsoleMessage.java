// Stand-in for the MyWeb SDK core API (com.alipay.mywebview.sdk, not public).
package com.alipay.mywebview.sdk;

public class ConsoleMessage {
    public enum MessageLevel { TIP, LOG, WARNING, ERROR, DEBUG }

    public String message() { return null; }

    public String sourceId() { return null; }

    public int lineNumber() { return 0; }

    public MessageLevel messageLevel() { return MessageLevel.LOG; }
}
