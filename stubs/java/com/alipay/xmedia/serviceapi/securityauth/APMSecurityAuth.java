// Stand-in for mPaaS xmedia's service API (com.alipay.xmedia, not public): the security/auth service contract.
package com.alipay.xmedia.serviceapi.securityauth;

public interface APMSecurityAuth {
    String getAuthUid();

    void rpcAuth();

    String getSecurityKey(String decryptKey);

    String genSignature(String appKey, String message);
}
