package com.exam.commonbiz.net;

/**
 * A failed request as handed to NetProvider.handleError: the type (one of ExceptionHandle.ERROR or
 * the server's code) and the message.
 */
public class NetError extends Exception {
    private final int type;

    public NetError(String message, int type) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
