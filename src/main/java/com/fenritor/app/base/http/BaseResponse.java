/*
 * Holds one parsed server reply; the class only stores fields and applies no rule, so reading the
 * code and picking msg or message is left to callers.
 */
package com.fenritor.app.base.http;

/**
 * Envelope of the user-centre server's replies: code "1" means success.
 */
public class BaseResponse<T> {

    /**
     * state and code are kept apart; the class does not check that they agree.
     */
    private boolean state;
    private String code;
    private String msg;
    private String message;
    private T data;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
