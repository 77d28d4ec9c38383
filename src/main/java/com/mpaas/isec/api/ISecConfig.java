/*
 * Holds process-wide SSL settings in static fields. Callers set trusted certificates, protocols,
 * cipher suites, hostname and trust-manager options, and per-host-port module configs, and other
 * code reads them back through the getters. Most setters assign the argument as given, without
 * validation or copying. Every getter returns the current static value, so a change is seen by
 * every later reader. initConfig does more than set a field: it hands the application context to
 * ISecUtil.initProvider.
 */
package com.mpaas.isec.api;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.X509TrustManager;

@MpaasClassInfo(BundleName = "com-mpaas-isec-isecssl", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-isec-isecssl")
public class ISecConfig {
    private static String sslProtocol = "TLSV1";
    private static String[] gmProtocol;
    private static String[] cipherSuites;
    /**
     * There is no setter for this field in this class, so getPasswordAlgorithm always returns
     * PKIX.
     */
    private static String passwordAlgorithm = "PKIX";
    private static String[] trustedCerts;
    private static boolean isTwoWayVerify = false;
    private static HostnameVerifier hostnameVerifier;
    private static TwoWayCheckConfig twoWayCheckConfig = null;
    private static PFXBiConfig pfxBiConfig = null;
    private static boolean allowDebugPastVerify = false;
    private static boolean useISec = true;
    /**
     * Keyed by ConfigType value equality, so a lookup needs only the same host and port, not the
     * same instance.
     */
    private static Map<ConfigType, com.mpaas.isec.api.ModuleConfig> configCache = new HashMap<ConfigType, com.mpaas.isec.api.ModuleConfig>();
    /**
     * The default is 3. The setter accepts any int, including zero or negative values, without
     * checks.
     */
    private static int allowFailedTimes = 3;
    private static boolean allowPassHostnameVerify = false;
    private static List<String> webviewSSLHost = new ArrayList<String>();
    private static X509TrustManager customTrustManger;
    private static boolean useCustomTrustManger = false;

    public static void initConfig(Context applicationContext) {
        ISecUtil.initProvider(applicationContext);
    }

    public static void configCerts(String[] trustedCerts) {
        // Stores the caller's array reference, so later edits to that array show up in
        // getTrustedCerts. Passing null clears the setting.
        ISecConfig.trustedCerts = trustedCerts;
    }

    public static String[] getTrustedCerts() {
        return ISecConfig.trustedCerts;
    }
    
    public static void addWebViewSSLHost(List<String> webviewSSLHost) {
        // Appends the given hosts and keeps earlier entries and duplicates. A null list makes
        // addAll throw NullPointerException.
        ISecConfig.webviewSSLHost.addAll(webviewSSLHost);
    }

    static List<String> getWebviewSSLHost() {
        // Returns the live list, not a copy, so changes made by the caller alter the shared
        // configuration.
        return webviewSSLHost;
    }

    public static void setTwoWayVerify(boolean isTwoWayVerify) {
        ISecConfig.isTwoWayVerify = isTwoWayVerify;
    }

    public static void setSslProtocol(String sslProtocol) {
        ISecConfig.sslProtocol = sslProtocol;
    }

    public static void setGMSslProtocol(String[] gmProtocol) {
        ISecConfig.gmProtocol = gmProtocol;
    }

    public static String getSslProtocol() {
        return ISecConfig.sslProtocol;
    }

    public static boolean isIsTwoWayVerify() {
        return ISecConfig.isTwoWayVerify;
    }

    public static String getPasswordAlgorithm() {
        return ISecConfig.passwordAlgorithm;
    }

    /**
     * With varargs, a call with no arguments stores an empty array, which differs from the initial
     * null.
     */
    public static void setCipherSuites(String... cipherSuites) {
        ISecConfig.cipherSuites = cipherSuites;
    }

    public static String[] getCipherSuites() {
        return ISecConfig.cipherSuites;
    }

    public static String[] getGmProtocol() {
        return ISecConfig.gmProtocol;
    }

    public static HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public static void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        ISecConfig.hostnameVerifier = hostnameVerifier;
    }

    public static TwoWayCheckConfig getTwoWayCheckConfig() {
        return twoWayCheckConfig;
    }

    public static void setTwoWayCheckConfig(
            TwoWayCheckConfig twoWayCheckConfig) {
        ISecConfig.twoWayCheckConfig = twoWayCheckConfig;
    }

    public static void setPfxBiConfig(PFXBiConfig pfxBiConfig) {
        ISecConfig.pfxBiConfig = pfxBiConfig;
    }

    public static PFXBiConfig getPfxBiConfig() {
        return ISecConfig.pfxBiConfig;
    }

    public static void setAllowDebugPastVerify(boolean allowDebugPastVerify) {
        ISecConfig.allowDebugPastVerify = allowDebugPastVerify;
    }

    public static boolean isAllowDebugPastVerify() {
        return ISecConfig.allowDebugPastVerify;
    }

    public static void configSSLByModuleType(ConfigType type, ModuleConfig config) {
        // Replaces any config already stored for an equal host and port. ConfigType.hashCode needs
        // a non-null host here.
        configCache.put(type, config);
    }

    public static ModuleConfig getConfigByType(ConfigType type) {
        // Returns null when nothing was registered for that host and port.
        return configCache.get(type);
    }

    public static boolean isUseISec() {
        return ISecConfig.useISec;
    }

    public static void setUseISec(boolean useIsec) {
        ISecConfig.useISec = useIsec;
    }

    public static int getAllowFailedTimes() {
        return allowFailedTimes;
    }

    public static void setAllowFailedTimes(int allowFailedTimes) {
        ISecConfig.allowFailedTimes = allowFailedTimes;
    }

    public static boolean isAllowPassHostnameVerify() {
        return allowPassHostnameVerify;
    }

    public static void setAllowPassHostnameVerify(boolean allowPassHostnameVerify) {
        ISecConfig.allowPassHostnameVerify = allowPassHostnameVerify;
    }

    /**
     * Stored separately from the useCustomTrustManger flag; setting one does not change the other.
     */
    public static void setCustomTrustManger(X509TrustManager customTrustManger) {
        ISecConfig.customTrustManger = customTrustManger;
    }

    static X509TrustManager getCustomTrustManger() {
        return customTrustManger;
    }

    public static void setUseCustomTrustManger(boolean useCustomTrustManger) {
        ISecConfig.useCustomTrustManger = useCustomTrustManger;
    }

    static boolean isUseCustomTrustManger() {
        return useCustomTrustManger;
    }
}
