/*
 * Builds the user-agent for Cube pages by joining a fixed client prefix with the Cube runtime's
 * own UA info, and ends it with a trailing space.
 */
package com.mpaas.mriver.engine.cube.utils;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.antfin.cube.platform.api.CKEnvironment;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public class CubeUAUtil {
    public static String getUA() {
        return "AlipayDefined AriverApp(mPaaSClient/10.2.8) " + CKEnvironment.getCubeUaInfo() + " ";
    } 
}
