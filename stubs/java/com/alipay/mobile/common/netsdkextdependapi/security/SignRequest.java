// Stand-in for the mPaaS network SDK's signing contract (com.alipay.mobile.common.netsdkextdependapi, not served):
// what to sign and with which app key.
package com.alipay.mobile.common.netsdkextdependapi.security;

public class SignRequest {
    public String appkey;
    public String content;
}
