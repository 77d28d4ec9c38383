// Stand-in for the mPaaS network SDK's signing contract (com.alipay.mobile.common.netsdkextdependapi, not served):
// a signing outcome. No signer is present here, so a result never succeeds and carries no signature.
package com.alipay.mobile.common.netsdkextdependapi.security;

public class SignResult {
    public String sign;
    public String color;

    public boolean isSuccess() {
        return false;
    }
}
