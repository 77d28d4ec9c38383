// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): a failed app-update request,
// with the server's code.
package com.alibaba.ariver.resource.api.appinfo;

public class UpdateAppException extends Exception {

    private final String code;

    public UpdateAppException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public boolean isNeedShowError() {
        return false;
    }
}
