/*
 * A mutable holder of public settings that callers fill in before loading; the loader reads
 * LOG_PROXY, PROCESS_TYPE and FORCE_UNZIP_SO, and writes to CMD_LINE_SWITCH and FORCE_UNZIP_SO
 * itself.
 */
package com.alipay.mywebview.sdk.setup;

import android.app.Application;
import android.os.Bundle;

import com.alipay.mywebview.sdk.extension.ICrashHandler;
import com.alipay.mywebview.sdk.extension.ISdkNetworkDecider;
import com.alipay.mywebview.sdk.extension.OnNoRespondingListener;
import com.alipay.mywebview.sdk.extension.OnTraceEventListener;

import java.util.Map;
import java.util.Set;

public class MYWebViewSetupSettings {
    /**
     * Values for PROCESS_TYPE. In the loader only PROCESS_TYPE_SANDBOX enables sandbox fd loading.
     */
    public static final int PROCESS_TYPE_BROWSER = 0;
    public static final int PROCESS_TYPE_SANDBOX_PRIVILEGE = 1;
    public static final int PROCESS_TYPE_SANDBOX = 2;

    public Application APPLICATION;
    public boolean XRIVER_SUPPORT = true;
    public boolean LOG_VERBOSE;
    public boolean HARDWARE_ACCLERATE = true;
    /**
     * When true, the loader wipes and re-extracts even if the done-flag exists. The loader's dex
     * retry also sets it.
     */
    public boolean FORCE_UNZIP_SO;
    public boolean INIT_JSI_ON_UNZIP;
    /**
     * Defaults to the browser process type.
     */
    public int PROCESS_TYPE = PROCESS_TYPE_BROWSER;
    public String OVERRIDE_VERSION;
    public Set<String> ACTIVATION_CODE;
    public Set<String> ENABLED_FEATURE_LIST;
    public Set<String> DISABLE_FEATURE_LIST;
    public Bundle BIND_SERVICE_BUNDLE;
    public String DATA_DIRECTORY_PREFIX;
    public String SANDBOXED_SERVICES_NAME;
    public String SANDBOXED_PRIVILEGED_SERVICES_NAME;
    public int SANDBOXED_PRIVILEGED_NUM;
    public ICrashHandler CRASH_HANDLER;
    /**
     * If null, the loader creates it. Entries set here take precedence over the loader's defaults.
     */
    public Map<String, String> CMD_LINE_SWITCH;
    public ISdkNetworkDecider NETWORK_DECIDER;
    public OnTraceEventListener TRACE_EVENT_LISTENER;
    public OnNoRespondingListener ON_NO_RESPONDING_LISTENER;
    public MYWebViewLog.Proxy LOG_PROXY;

    @Override
    public String toString() {
        // Covers only six of the fields. Listeners, switches and the other flags are left out.
        return "MYWebViewSetupSettings{" +
                "HARDWARE_ACCLERATE=" + HARDWARE_ACCLERATE +
                ", PROCESS_TYPE=" + PROCESS_TYPE +
                ", ENABLED_FEATURE_LIST=" + ENABLED_FEATURE_LIST +
                ", SANDBOXED_SERVICES_NAME=" + SANDBOXED_SERVICES_NAME +
                ", SANDBOXED_PRIVILEGED_SERVICES_NAME=" + SANDBOXED_PRIVILEGED_SERVICES_NAME +
                ", BIND_SERVICE_BUNDLE=" + BIND_SERVICE_BUNDLE +
                '}';
    }
}
