// Stand-in for the Mriver resource module's account helper (com.mpaas.mriver.resource, not public): the signed-in
// user, from the host's RVAccountService.
package com.mpaas.mriver.resource.api.util;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;

public final class MRAccountUtil {

    private MRAccountUtil() {
    }

    public static String getUserId() {
        RVAccountService accountService = RVProxy.get(RVAccountService.class);
        return accountService == null ? null : accountService.getUserId();
    }
}
