/*
 * Looks up a string resource by id through the application Context that RVEnvironmentService
 * exposes via RVProxy.
 */
package com.mpaas.mriver.jsapi.util;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;

public class MRResStringUtils {

    public static String getResString(int resId){
        return RVProxy.get(RVEnvironmentService.class).getApplicationContext().getResources().getString(resId);
    }
}
