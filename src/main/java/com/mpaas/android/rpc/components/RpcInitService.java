/*
 * Abstract external-service type with no members of its own; RpcInitServiceImpl supplies the
 * lifecycle behaviour that applies the RPC app secret.
 */
package com.mpaas.android.rpc.components;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.ExternalService;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-rpc", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-rpc")
public abstract class RpcInitService extends ExternalService{
	 
}
