// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): a failed app preparation, with
// its code.
package com.alibaba.ariver.resource.api.prepare;

public class PrepareException extends Exception {

    private final String code;

    private boolean needShowFail;

    public PrepareException(String code, String message) {
        super(message);
        this.code = code;
    }

    public PrepareException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public boolean isNeedShowFail() {
        return needShowFail;
    }

    public void setNeedShowFail(boolean needShowFail) {
        this.needShowFail = needShowFail;
    }
}
