/*
 * Detects at run time whether the isec API is on the classpath and, if so, copies the current
 * ISecConfig settings into a new ModuleConfig. createBasicModuleConfig relies on
 * checkHasISecDependencies and returns null when the API class cannot be loaded, so callers must
 * handle a null config.
 */
package com.alipay.mobile.common.transport.utils;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.isec.api.ISecConfig;
import com.mpaas.isec.api.ModuleConfig;
import com.mpaas.isec.api.ModuleHostNameVerifier;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class ISecHelper {
	
	/**
	 * 尝试着找isec
	 */
	public static boolean checkHasISecDependencies() {
		Class clazz;
		try {
			// Loading the class by name turns an absent dependency into a caught Throwable, which
			// is reported as false, instead of a failure elsewhere.
			clazz = Class.forName("com.mpaas.isec.api.ISecUtil");
			if (clazz == null) {
				return false;
			}
		} catch (Throwable e) {
			LogCatUtil.debug("ZSSLSocketFactory", "found isec api failed");
			return false;
		}
		return true;
	}
	
	public static ModuleConfig createBasicModuleConfig() {
		if (!checkHasISecDependencies()) {
			return null;
		}
		// Each call builds a fresh object from the settings as they are at that moment, so configs
		// returned earlier do not follow later ISecConfig changes.
		ModuleConfig moduleConfig = new ModuleConfig();
		moduleConfig.pfxBiConfig = ISecConfig.getPfxBiConfig();
		moduleConfig.allowDebugPastVerify = ISecConfig.isAllowDebugPastVerify();
		moduleConfig.sslProtocol = ISecConfig.getSslProtocol();
		moduleConfig.isTwoWayVerify = ISecConfig.isIsTwoWayVerify();
		moduleConfig.trustedCerts = ISecConfig.getTrustedCerts();
		moduleConfig.hostnameVerifier = (ModuleHostNameVerifier) ISecConfig.getHostnameVerifier();
		moduleConfig.passwordAlgorithm = ISecConfig.getPasswordAlgorithm();
		moduleConfig.gmProtocol = ISecConfig.getGmProtocol();
		moduleConfig.cipherSuites = ISecConfig.getCipherSuites();
		moduleConfig.allowIsec = ISecConfig.isUseISec();
		moduleConfig.allowFailedTimes = ISecConfig.getAllowFailedTimes();
		return moduleConfig;
	}
}
