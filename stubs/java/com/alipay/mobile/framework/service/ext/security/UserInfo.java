// Stand-in for the mPaaS framework's account service contract (com.alipay.mobile.framework, not public): the
// signed-in user.
package com.alipay.mobile.framework.service.ext.security;

public interface UserInfo {
    String getUserId();
}
