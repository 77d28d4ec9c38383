/*
 * Chooses a vendor-specific network capability once per process and forwards calls for network
 * score, QoS level, deny flag, socket priority, bandwidth events and AP state to it. The
 * constructor picks one of two helper singletons from vendor system checks, but only when the
 * isInAlipayClient check passes; otherwise capability stays null. Every forwarding method checks
 * for null first. In that case getters return VENDOR_CAPABILITY_NOT_ENABLE and the other methods
 * do nothing. Listener registration goes to a per-vendor callback holder rather than through the
 * capability object.
 */
package com.alipay.mobile.common.transport.utils.vendors;

import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.MiscUtils;
import com.alipay.mobile.common.transport.utils.TransportEnvUtil;
import com.alipay.mobile.common.transport.utils.vendors.base.VendorBaseNetCapability;
import com.alipay.mobile.common.transport.utils.vendors.base.VendorNetConstants;
import com.alipay.mobile.common.transport.utils.vendors.linkturbokit.LinkTurboHelper;
import com.alipay.mobile.common.transport.utils.vendors.olk.APScoreCallback;
import com.alipay.mobile.common.transport.utils.vendors.olk.OlkNetHelper;
import com.alipay.mobile.common.transport.utils.vendors.utils.VendorUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 厂商网络能力管理类。
 * 负责初始化厂商能力，注册监听器，获取网络评分等。
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class VendorNetManager {
    /**
     * Set to true only after instance is assigned, inside the lock. Being volatile, it lets
     * getInstance return without locking once construction has finished.
     */
    private static volatile boolean initialized = false;

    private static VendorNetManager instance = null;

    private VendorBaseNetCapability capability = null;

    private VendorNetManager() {
        // Outside the client app, capability stays null, so every public method becomes a no-op or
        // returns the not-enabled code.
        if (!MiscUtils.isInAlipayClient(TransportEnvUtil.getContext())) {
            return;
        }
        // The first matching vendor check wins; on any other system, capability stays null.
        if (VendorUtils.isOppoSystem()) {
            capability = OlkNetHelper.getInstance();
        } else if (VendorUtils.isHonorSystem()) {
            capability = LinkTurboHelper.getInstance();
        }
    }

    public static VendorNetManager getInstance() {
        if (initialized) return instance;
        synchronized (VendorNetManager.class) {
            if (!initialized) {
                instance = new VendorNetManager();
                initialized = true;
            }
        }
        return instance;
    }

    public int getNetworkScore() {
        if (capability != null) {
            return capability.getNetworkScore();
        } else {
            return VendorNetConstants.VENDOR_CAPABILITY_NOT_ENABLE;
        }
    }

    public int getNetQosLevel() {
        if (capability != null) {
            return capability.getNetQosLevel();
        } else {
            return VendorNetConstants.VENDOR_CAPABILITY_NOT_ENABLE;
        }
    }

    public int getAppDenyFlag() {
        if (capability != null) {
            return capability.getAppDenyFlag();
        } else {
            return VendorNetConstants.VENDOR_CAPABILITY_NOT_ENABLE;
        }
    }

    /**
     * The vendor call's boolean result is only logged, not returned, so callers cannot tell
     * whether priority was applied.
     */
    public void setSocketHighPriority(String dstIp, int dstPort, int timeoutMills) {
        if (capability != null) {
            boolean ret = capability.setSocketPriority(dstIp, dstPort, timeoutMills);
            LogCatUtil.info("VendorNetManager", "[setSocketPriority] dstIp:" + dstIp + ", dstPort:" + dstPort + ", res:" + ret);
        }
    }

    public void clearSocketHighPriority(String dstIp, int dstPort, int timeoutMills) {
        if (capability != null) {
            boolean ret = capability.clearSocketPriority(dstIp, dstPort, timeoutMills);
            LogCatUtil.info("VendorNetManager", "[clearSocketPriority] dstIp:" + dstIp + ", dstPort:" + dstPort + ", res:" + ret);
        }
    }

    public void startSmartBandWidth() {
        if (capability != null) {
            // Start passes event 1 and stop passes event 2 to the same setRealTimeEvent call; in
            // both, the result is only logged.
            boolean ret = capability.setRealTimeEvent(1);
            LogCatUtil.info("VendorNetManager", "[startSmartBandWidth] res:" + ret);
        }
    }

    public void stopSmartBandWidth() {
        if (capability != null) {
            boolean ret = capability.setRealTimeEvent(2);
            LogCatUtil.info("VendorNetManager", "[stopSmartBandWidth] res:" + ret);
        }
    }

    public void registerListener(VendorNetListener listener) {
        if (capability != null) {
            // The vendor is checked again here in the same order as in the constructor, so the
            // listener goes to the callback holder that matches the chosen capability.
            if (VendorUtils.isOppoSystem()) {
                APScoreCallback.getInstance().registerListener(listener);
            } else if (VendorUtils.isHonorSystem()) {
                LinkTurboHelper.getInstance().registerListener(listener);
            }
        }
    }

    public void notifySystemAppSlow() {
        if (capability != null) {
            // Marks the AP as slow through setApState(true); no method in this class sets it back
            // to false.
            capability.setApState(true);
        }
    }
}
