// Stand-in for the Alipay security SDK's edge engine error (com.alipay.edge, not served): an error code.
package com.alipay.edge.face;

public class EdgeException extends Exception {
    private final int errorCode;

    public EdgeException(int errorCode) {
        super("edge error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
