/*
 * Holds the RPC component's init settings, an app secret, under the fixed KEY that getName returns
 * and that RpcInitServiceImpl uses to look this param up.
 */
package com.mpaas.android.rpc.components;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.core.ComponentInitParam;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-rpc", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-rpc")
public class MPRPCInitParam extends ComponentInitParam {

	public static final String KEY = "com.mpaas.android.RPC";

	private String appSecret;

	/**
	 * Each call builds a new instance whose secret stays null until setAppSecret is called.
	 */
	public static MPRPCInitParam getDefault() {
		MPRPCInitParam mpRPCInitParam= new MPRPCInitParam();
		return mpRPCInitParam;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public String getAppSecret() {
		return appSecret;
	}

	@Override
	public String getName() {
		return KEY;
	}
}
