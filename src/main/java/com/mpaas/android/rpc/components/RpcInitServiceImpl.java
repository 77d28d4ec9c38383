/*
 * On creation, reads the RPC init param from MPInit's settings and, when one is registered, writes
 * its app secret into the transport configuration. Only an actual change is persisted and then
 * announced through NwSharedSwitchUtil. onDestroy does nothing.
 */
package com.mpaas.android.rpc.components;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.mobile.common.transport.config.TransportConfigureItem;
import com.alipay.mobile.common.transport.config.TransportConfigureManager;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.NwSharedSwitchUtil;
import com.alipay.mobile.common.transport.utils.TransportEnvUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.core.impl.MPInit;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-rpc", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-rpc")
public class RpcInitServiceImpl extends RpcInitService {
	private static final String TAG = "RpcInitService";
	/**
	 * 应用程序创建
	 *
	 * @param bundle
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		MPRPCInitParam mpRPCInitParam = (MPRPCInitParam) MPInit.getMPInitParam().getComponentInitParam(MPRPCInitParam.KEY);
		// No param registered under MPRPCInitParam.KEY means the stored secret is left as it is.
		if (mpRPCInitParam == null) {
			return;
		}
		setGlobalAppSecret(mpRPCInitParam.getAppSecret());
	}

	/**
	 * 应用程序销毁
	 *
	 * @param bundle
	 */
	@Override
	protected void onDestroy(Bundle bundle) {

	}

	/**
	 * Stores the app secret if it changed, then persists it and notifies the network config listeners.
	 */
	private void setGlobalAppSecret(String key) {
		String oldAppSecret = TransportConfigureManager.getInstance().getStringValue(TransportConfigureItem.APP_SEC);
		Map<String, String> updateMap = new HashMap<String, String>();
		// TextUtils.equals treats two nulls as equal, so a null secret with nothing stored changes
		// nothing. A null new secret over a stored "abc" differs, so null is written.
		if (!TextUtils.equals(oldAppSecret, key)) {
			TransportConfigureManager.getInstance().setValue(TransportConfigureItem.APP_SEC, key);
			updateMap.put(TransportConfigureItem.APP_SEC.getConfigName(), key);
		}
		// updateMap holds at most one entry, so this is true exactly when the secret changed;
		// stored "abc" and new "abc" skip both persistence and notification.
		if (updateMap.size() > 0) {
			LogCatUtil.debug("RpcInitService","globalSignType persistence and notify：" + updateMap.size());
			TransportConfigureManager.getInstance().updateConfig(TransportEnvUtil.getContext(), updateMap, "android_network_core");
			NwSharedSwitchUtil.notifySwitchUpdate();
		}
	}
}
