package com.exam.commonbiz.net;

/**
 * Envelope of the energy API's replies: code "1" (and success/state true) on success, "0" with the
 * reason in msg/message on failure, the payload in data.
 */
public class BaseResponse<T> {
    public String code;
    public boolean state;
    public boolean isState;
    public boolean success;
    public String msg;
    public String message;
    public T data;

    public T getData() {
        return data;
    }

    /**
     * True when the server accepted the request.
     */
    public boolean isSuccessful() {
        return "1".equals(code) || success;
    }

    /**
     * The server's reason, from msg or else message.
     */
    public String getMessage() {
        return msg != null && !msg.isEmpty() ? msg : message;
    }
}
