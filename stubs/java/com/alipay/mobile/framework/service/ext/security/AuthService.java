// Stand-in for the mPaaS framework's account service contract (com.alipay.mobile.framework, not public).
package com.alipay.mobile.framework.service.ext.security;

import android.os.Bundle;

public interface AuthService {
    UserInfo getUserInfo();

    void rpcAuth(Bundle params);
}
