/*
 * Builds TLS socket factories, trust managers and web-view network engines from the certificate
 * and key settings held in ISecConfig, once initProvider has stored an Android Context. The socket
 * entry points first check that trusted certs are configured, then build a factory, then have
 * createSSLSocket layer TLS over a socket that is already connected. A factory is built in one of
 * two ways. Base64 trusted certs can be loaded into an in-memory KeyStore with managers from the
 * "BCJSSE" provider, or TLSAndroidUtils can be given the trusted certs plus, for two-way
 * verification, the sign.pfx and enc.pfx assets. The static mContext is shared state, and the pfx
 * and config builders refuse to run until it is set.
 */
package com.mpaas.isec.api;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Base64;

import cn.com.infosec.mobile.tls.TLSAndroidUtils;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mywebview.sdk.WebView;
import com.mpaas.gm.adapter.api.GMType;
import com.mpaas.gm.adapter.api.MPGm;
import com.mpaas.isec.LogCatUtil;
import com.mpaas.isec.https.IsecSSLSocketFactory;
import com.mpaas.isec.webview.ISECNetworkEngine;
import com.mpaas.mriver.nebula.api.webview.APWebView;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

@MpaasClassInfo(BundleName = "com-mpaas-isec-isecssl", ExportJarName = "unknown", Level = "product" , Product = ":com-mpaas-isec-isecssl")
public class ISecUtil {
    /**
     * Set by initProvider and never cleared here; the pfx-based builders read assets through it
     * and throw IllegalAccessException while it is still null.
     */
    private static Context mContext;

    /**
     * provider init
     *
     * @param context context
     */
    protected static void initProvider(Context context) {
        // Failing fast keeps this method from storing null, so a null mContext elsewhere can only
        // mean initProvider has not run.
        if (context == null) {
            throw new IllegalStateException("context is null");
        }
        ISecUtil.mContext = context;
    }


    public static Context getContext() {
        return mContext;
    }

    /**
     * 对单向校验的host进行ssl初始化
     *
     * @param socket         socket
     * @param host           host
     * @param port           port
     * @param isAutoClose    isAutoClose
     * @return ssl的socket
     */
    public static SSLSocket initVerify(Socket socket, String host, int port, boolean isAutoClose)
            throws IllegalAccessException, IOException, CertificateException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, KeyManagementException, UnrecoverableKeyException {

        // The factory's trust store is filled only from this list, so a null or empty list is
        // rejected before any keystore or context work starts.
        if (ISecConfig.getTrustedCerts() == null || ISecConfig.getTrustedCerts().length == 0) {
            throw new IllegalAccessException("no certs data,please config certs first!!");
        }

        // A new factory is built on every call and nothing is cached, so ISecConfig changes made
        // between calls apply to the next socket.
        SSLSocketFactory socketFactory = getSocketFactory();
        return createSSLSocket(socketFactory, socket, host, port, isAutoClose);
    }


    public static SSLSocket initPFXSocket(Socket socket, String host, int port, boolean isAutoClose)
            throws IllegalAccessException, IOException, GeneralSecurityException {

        if (ISecConfig.getTrustedCerts() == null || ISecConfig.getTrustedCerts().length == 0) {
            throw new IllegalAccessException("no certs data,please config certs first!!");
        }

        // This returns null when ISecConfig.isUseISec() is false, so this entry point expects ISec
        // to be enabled before it is called.
        SSLSocketFactory socketFactory = getSocketFactoryByPfx();

        LogCatUtil.debug("[getSocketFactory]", "finish init sslContext from pfx");

        return createSSLSocket(socketFactory, socket, host, port, isAutoClose);
    }


    private static SSLSocket createSSLSocket(SSLSocketFactory sslFactory, Socket socket, String host, int port, boolean isAutoClose)
            throws IOException {
        LogCatUtil.debug("[getSocketFactory]", "start create sslSocket");
        // This createSocket overload wraps an existing connected socket rather than opening a new
        // connection; isAutoClose decides whether closing the SSL socket also closes the one
        // underneath.
        return (SSLSocket) sslFactory.createSocket(socket, host, port, isAutoClose);
    }

    //get sslContext from base64 cert
    private static SSLSocketFactory getSocketFactory() throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException, NoSuchProviderException, KeyManagementException, UnrecoverableKeyException, IllegalAccessException {
        // The order is trust store, then optional client key managers, then an SSLContext from the
        // BCJSSE provider that joins the two.
        String[] certList = ISecConfig.getTrustedCerts();
        //信任库只需要一个，
        CertificateFactory certificatefactory = CertificateFactory.getInstance("X.509");

        KeyStore trustStore = KeyStore.getInstance(java.security.KeyStore.getDefaultType());
        // Loading with a null stream and a null password creates an empty in-memory keystore;
        // setCertificateEntry throws KeyStoreException if called before this load.
        trustStore.load(null, null);
        // Each string becomes one trusted entry under the alias "ca" plus its index, so three
        // certs give ca0, ca1 and ca2.
        for (int i = 0; i < certList.length; i++) {
            // Malformed Base64 or non-X.509 data throws here and aborts the whole build, so one
            // bad entry fails every entry.
            X509Certificate t = (X509Certificate) certificatefactory.generateCertificate(new ByteArrayInputStream(Base64.decode(certList[i], Base64.NO_WRAP)));
            trustStore.setCertificateEntry("ca" + i, t);
            LogCatUtil.debug("[getSocketFactory]", "get trust:" + certList[i]);
        }

        char[] password;
        // Stays null for one-way verification, and also when two-way is on but no
        // TwoWayCheckConfig is set.
        KeyManager[] keyManagers = null;
        //判断是否需要双向校验
        if (ISecConfig.isIsTwoWayVerify()) {
            LogCatUtil.debug("[getSocketFactory]", "start double check config");
            // The algorithm name comes from ISecConfig and must be one the BCJSSE provider
            // registers, or this throws NoSuchAlgorithmException.
            KeyManagerFactory factory = KeyManagerFactory.getInstance(ISecConfig.getPasswordAlgorithm(), "BCJSSE");
            TwoWayCheckConfig config = ISecConfig.getTwoWayCheckConfig();
            if (config != null) {
                // All four key and cert parts are required and are checked in this order; the
                // first one missing raises an IllegalAccessException that names it.
                if (config.encPrivateKey == null) {
                    throw new IllegalAccessException("config double verify without encrypt cert private key!!");
                }
                if (config.encCert == null) {
                    throw new IllegalAccessException("config double verify without encrypt cert!!");
                }
                if (config.signCert == null) {
                    throw new IllegalAccessException("config double verify without sign cert!!");
                }
                if (config.signPrivateKey == null) {
                    throw new IllegalAccessException("config double verify without signCert cert private key");
                }
                // A null or empty password becomes a null char array, used both to protect the key
                // entries and to unlock them in factory.init, so the two always match.
                if (!TextUtils.isEmpty(config.password)) {
                    password = config.password.toCharArray();
                } else {
                    password = null;
                }

                X509Certificate signCert = getCert(config.signCert);
                X509Certificate encCert = getCert(config.encCert);

                // BKS stores from a new BouncyCastleProvider instance hold the private keys in
                // memory only; each entry's chain is just its single leaf certificate.
                KeyStore privateKeyStore1 = KeyStore.getInstance("BKS", new BouncyCastleProvider());
                privateKeyStore1.load(null, null);
                privateKeyStore1.setKeyEntry(config.signAlias, config.signPrivateKey, password, new Certificate[]{signCert});

                LogCatUtil.debug("[getSocketFactory]", "double check sign config- cert:" + config.signCert);


                KeyStore privateKeyStore2 = KeyStore.getInstance("BKS", new BouncyCastleProvider());
                privateKeyStore2.load(null, null);
                privateKeyStore2.setKeyEntry(config.encAlias, config.encPrivateKey, password, new Certificate[]{encCert});
                LogCatUtil.debug("[getSocketFactory]", "double check encrypt config- cert:" + config.encCert);



                // Both the sign and encrypt pairs end up in privateKeyStore1 under their own
                // aliases, and that store initialises the factory; if signAlias equals encAlias,
                // this entry replaces the signing one.
                privateKeyStore1.setKeyEntry(config.encAlias, config.encPrivateKey, password, new Certificate[]{encCert});
                factory.init(privateKeyStore1, password);
                keyManagers = factory.getKeyManagers();
            }
        }

        SSLSocketFactory sslSocketFactory;
        //如果使用证书设置，需传顶协商的协议
        SSLContext context = SSLContext.getInstance(ISecConfig.getSslProtocol(), "BCJSSE");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509", "BCJSSE");
        //这里trustStore放的是一个信任列表
        tmf.init(trustStore);
        TrustManager[] trustManager = tmf.getTrustManagers();
        SecureRandom secureRandom = new SecureRandom();
        // With a null keyManagers array, SSLContext.init searches installed providers for default
        // key managers instead of presenting the configured client keys.
        context.init(keyManagers, trustManager, secureRandom);
        sslSocketFactory = context.getSocketFactory();
        LogCatUtil.debug("[getSocketFactory]", "init sslContext");
        return sslSocketFactory;
    }


    /**
     * Builds key managers from the platform default algorithm with no keystore, and wraps the
     * three checked failures in KeyManagementException so callers handle a single type.
     */
    private static final KeyManager createDefaultKeyManager() throws KeyManagementException {
        try {
            String algorithm = KeyManagerFactory.getDefaultAlgorithm();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(algorithm);
            kmf.init(null, null);
            return findX509KeyManager(kmf.getKeyManagers());
        } catch (NoSuchAlgorithmException e) {
            throw new KeyManagementException(e);
        } catch (UnrecoverableKeyException e) {
            throw new KeyManagementException(e);
        } catch (KeyStoreException e) {
            throw new KeyManagementException(e);
        }
    }

    private static final X509KeyManager findX509KeyManager(KeyManager[] kms) throws KeyManagementException {
        // Returns the first X509KeyManager in array order; an empty array, or one with none, goes
        // straight to the exception, whose message lists the array contents.
        for (KeyManager km : kms) {
            if (km instanceof X509KeyManager) {
                return (X509KeyManager) km;
            }
        }
        throw new KeyManagementException("Failed to find an X509KeyManager in " + Arrays.toString(kms));
    }

    /**
     * Builds the same "ca"-indexed trust store as getSocketFactory, but without the empty-list
     * check, so a null cert list throws NullPointerException at the loop.
     */
    public static X509TrustManager getTrustManager()
            throws CertificateException,
            NoSuchProviderException,
            KeyStoreException,
            IOException,
            NoSuchAlgorithmException,
            KeyManagementException {

        String[] certList = ISecConfig.getTrustedCerts();
        //信任库只需要一个，
        CertificateFactory certificatefactory = CertificateFactory.getInstance("X.509");

        KeyStore trustStore = KeyStore.getInstance(java.security.KeyStore.getDefaultType());
        trustStore.load(null, null);

        for (int i = 0; i < certList.length; i++) {
            X509Certificate t = (X509Certificate) certificatefactory.generateCertificate(new ByteArrayInputStream(Base64.decode(certList[i], Base64.NO_WRAP)));
            trustStore.setCertificateEntry("ca" + i, t);
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509", "BCJSSE");
        //这里trustStore放的是一个信任列表
        tmf.init(trustStore);
        TrustManager[] trustManager = tmf.getTrustManagers();
        LogCatUtil.debug("[getTrustManager]", "init trustManager");
        // The cast assumes the factory returns at least one manager and that the first is an
        // X509TrustManager.
        return (X509TrustManager) trustManager[0];
    }


    //read base64 to cert
    private static X509Certificate getCert(String cert) throws CertificateException {
        // 加载证书
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.decode(cert, Base64.NO_WRAP)));
    }

    /**
     * This path is driven by the global ISecConfig rather than a ModuleConfig. In one-way mode
     * only the protocol and trusted certs go to TLSAndroidUtils. In two-way mode the sign.pfx and
     * enc.pfx app assets are added, and a missing asset surfaces as an IOException from
     * AssetManager.open.
     */
    private static SSLSocketFactory getSocketFactoryByPfx() throws IllegalAccessException, IOException, GeneralSecurityException {
        if (mContext == null) {
            throw new IllegalAccessException("ISec ssl has not init!!,please init first!");
        }

        if (!ISecConfig.isUseISec()) {
            // Returning null instead of throwing means callers must check the result;
            // getSocketFactoryByConfig passes this null on unchanged when its config is null.
            return null;
        }
        SSLSocketFactory ssf0 = null;
        //从assets读取pfx数据
        String[] certList = ISecConfig.getTrustedCerts();
        if (!ISecConfig.isIsTwoWayVerify()) {
            ssf0 = TLSAndroidUtils.createSSLSocketFactory(ISecConfig.getSslProtocol(), certList);
        } else {
            PFXBiConfig biConfig = ISecConfig.getPfxBiConfig();
            if (biConfig == null) {
                throw new IllegalAccessException("pfx has not configured, please config first");
            }

            LogCatUtil.debug("[getSocketFactory]", "start init sslContext from pfx");

            String signKeyStorePassword = ISecConfig.getPfxBiConfig().signKeyStorePassword;
            String signKeyPassword = ISecConfig.getPfxBiConfig().signKeyPassword;

            String encKeyStorePassword = ISecConfig.getPfxBiConfig().encKeyStorePassword;
            String encKeyPassword = ISecConfig.getPfxBiConfig().encKeyPassword;

            AssetManager assetManager = mContext.getAssets();
            // Arguments are evaluated left to right, so sign.pfx is opened first and a missing
            // sign.pfx fails before enc.pfx is touched.
            ssf0 = TLSAndroidUtils.createSSLSocketFactory(ISecConfig.getSslProtocol(),
                    certList,
                    assetManager.open("sign.pfx"),
                    signKeyStorePassword,
                    signKeyPassword,
                    assetManager.open("enc.pfx"),
                    encKeyStorePassword,
                    encKeyPassword);

        }
        return ssf0;
    }

    /**
     * Throws before the lookup if initProvider has not run; when the type maps to no config,
     * getSocketFactoryByConfig falls back to the global pfx path.
     */
    public static SSLSocketFactory getSocketFactoryByPfx(ConfigType configType) throws IllegalAccessException, IOException, GeneralSecurityException {
        if (mContext == null) {
            throw new IllegalAccessException("ISec ssl has not init!!,please init first!");
        }
        ModuleConfig config = ISecConfig.getConfigByType(configType);
        return getSocketFactoryByConfig(config);
    }

    /**
     * Mirrors getSocketFactoryByPfx, but takes the protocol, certs and two-way flag from the given
     * config; ISecConfig.isUseISec is consulted only on the null-config fallback.
     */
    public static SSLSocketFactory getSocketFactoryByConfig(ModuleConfig config) throws IllegalAccessException, IOException, GeneralSecurityException {
        if (mContext == null) {
            throw new IllegalAccessException("ISec ssl has not init!!,please init first!");
        }
        if (config == null) {
            return getSocketFactoryByPfx();
        }
        SSLSocketFactory ssf0;
        //从assets读取pfx数据
        String[] certList = config.trustedCerts;
        if (!config.isTwoWayVerify) {
            // A custom trust manager replaces the cert list only when the global flag is on and a
            // manager is set, and only for one-way verification; the two-way branch always uses
            // certList.
            if (ISecConfig.isUseCustomTrustManger() && ISecConfig.getCustomTrustManger() != null) {
                ssf0 = TLSAndroidUtils.createSSLSocketFactory(config.sslProtocol, new TrustManager[]{ISecConfig.getCustomTrustManger()});
            } else {
                ssf0 = TLSAndroidUtils.createSSLSocketFactory(config.sslProtocol, certList);
            }
        } else {
            // Every config opens the same sign.pfx and enc.pfx asset names, so two-way configs
            // differ only in passwords, protocol and trusted certs.
            PFXBiConfig biConfig = config.pfxBiConfig;
            if (biConfig == null) {
                throw new IllegalAccessException("pfx has not configured, please config first");
            }

            LogCatUtil.debug("[getSocketFactory]", "start init sslContext from pfx");

            String signKeyStorePassword = config.pfxBiConfig.signKeyStorePassword;
            String signKeyPassword = config.pfxBiConfig.signKeyPassword;

            String encKeyStorePassword = config.pfxBiConfig.encKeyStorePassword;
            String encKeyPassword = config.pfxBiConfig.encKeyPassword;

            AssetManager assetManager = mContext.getAssets();
            ssf0 = TLSAndroidUtils.createSSLSocketFactory(config.sslProtocol,
                    certList,
                    assetManager.open("sign.pfx"),
                    signKeyStorePassword,
                    signKeyPassword,
                    assetManager.open("enc.pfx"),
                    encKeyStorePassword,
                    encKeyPassword);

        }
        return ssf0;
    }

    /**
     * Passes the strings straight to TLSAndroidUtils, with no ISecConfig lookup and no context
     * check.
     */
    public static TrustManager getTrustManager(String[] trustStrs) throws GeneralSecurityException, IOException {
        return TLSAndroidUtils.createTrustManager(trustStrs);
    }

    /**
     * Builds a new IsecSSLSocketFactory on each call; unlike the other builders, it uses the
     * Context passed in rather than mContext.
     */
    public static LayeredSocketFactory getLayeredSocketFactoryByModuleConfig(
            ModuleConfig moduleConfig, LayeredSocketFactory delegate, Context context)
            throws IllegalAccessException, GeneralSecurityException, IOException {
        return new IsecSSLSocketFactory(moduleConfig, delegate, context);
    }

    /**
     * Parses with the X.509 factory of the "ISECBC" provider; if that provider is not registered,
     * NoSuchProviderException is thrown.
     */
    private static Certificate loadCertFromStream(final InputStream xCAinputStream)
            throws CertificateException, NoSuchProviderException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509", "ISECBC");
        return cf.generateCertificate(xCAinputStream);
    }

    private static Certificate loadCertFromBase64(String encodeBase64DerStr) {
        final String BEGIN = "-----BEGIN CERTIFICATE-----";
        final String END = "-----END CERTIFICATE-----";

        // Strips the PEM armour lines and newlines so PEM text and bare Base64 decode alike; a
        // block with body lines "AAAA" and "BBBB" becomes "AAAABBBB". Carriage returns are not
        // removed.
        String base64Text = encodeBase64DerStr.replace(BEGIN, "")
                .replace(END, "")
                .replace("\n", "");

        try {
            byte[] derBytes = cn.com.bouncycastle.util.encoders.Base64.decode(base64Text);
            return loadCertFromStream(new ByteArrayInputStream(derBytes));
        } catch (NoSuchProviderException e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Joins lines with no separators and stops at the first empty line, so lines "A", "B", "", "C"
     * give "AB".
     */
    private static String readFile(File inputFile) throws IOException {
        BufferedReader br = new BufferedReader(new FileReader(inputFile));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            if (line.isEmpty()) {
                break;
            }
            sb.append(line);
        }
        return sb.toString();
    }

    /**
     * Treats trustCert first as a file path: the text from readFile is parsed as PEM or Base64,
     * and a null result retries the same file as binary DER. Any exception on that path, including
     * a missing file or the RuntimeException for a missing provider, falls back to parsing
     * trustCert itself as Base64, which may return null.
     */
    private static Certificate buildCert(String trustCert) {

        if (trustCert == null) {
            throw new IllegalArgumentException("trust cert cannot be null");
        }

        try {// 尝试按文件路径处理
            File caFile = new File(trustCert);
            String encodeBase64DerStr = readFile(caFile);
            Certificate cert = loadCertFromBase64(encodeBase64DerStr);
            // 可能是 der 证书
            if (cert == null) {
                cert = loadCertFromStream(new FileInputStream(caFile));
            }

            return cert;

        } catch (Exception e) {
            // 尝试按 base64 处理
            return loadCertFromBase64(trustCert);
        }
    }

    /**
     * Requires a configured web-view SSL host and builds the factory from config, where null falls
     * back to the global pfx path. The engine gets hostnameVerifyAccept set to false and then has
     * the config attached.
     */
    public static ISECNetworkEngine getMPaaSISecWebViewClient(WebView webView, ModuleConfig config) throws IllegalAccessException, IOException, GeneralSecurityException {

        SSLSocketFactory sslContext = getNetworkEngineFactory(config);

        boolean hostnameVerifyAccept = false;
        ISECNetworkEngine iSecNetworkEngine = new ISECNetworkEngine(webView, ISecConfig.getWebviewSSLHost(), sslContext, hostnameVerifyAccept);
        iSecNetworkEngine.setConfig(config);
        return iSecNetworkEngine;
    }


    /**
     * Same steps as the WebView variant, for an APWebView.
     */
    public static ISECNetworkEngine getMPaaSISecAPWebViewClient(APWebView webView, ModuleConfig config) throws IllegalAccessException, IOException, GeneralSecurityException {

        SSLSocketFactory sslContext = getNetworkEngineFactory(config);

        boolean hostnameVerifyAccept = false;
        ISECNetworkEngine iSecNetworkEngine = new ISECNetworkEngine(webView, ISecConfig.getWebviewSSLHost(), sslContext, hostnameVerifyAccept);
        iSecNetworkEngine.setConfig(config);
        return iSecNetworkEngine;
    }


    /**
     * The host check runs before any factory work, so missing host config fails even when the
     * certs and keys are valid.
     */
    private static SSLSocketFactory getNetworkEngineFactory(ModuleConfig config) throws IllegalAccessException, IOException, GeneralSecurityException {
        //strict check
        if (ISecConfig.getWebviewSSLHost() == null) {
            throw new IllegalAccessException("no host config,please config host first!!");
        }

        return getSocketFactoryByConfig(config);
    }

    /**
     * Class.forName either returns a class or throws, so this is true whenever the lookup
     * succeeds; any Throwable, linkage errors included, gives false with a debug log.
     */
    private static boolean checkHasISecDependencies() {
        boolean isSuccess = true;
        try {
            String className = "com.mpaas.isec.api.ISecUtil";
            Class isecUtil = Class.forName(className);
            isSuccess = isecUtil != null;
        }catch (Throwable e) {
            isSuccess = false;
            LogCatUtil.debug("isecUtil", "found isec api failed");
        }
        return isSuccess;
    }

    /**
     * Same lookup pattern for MPGmCompat, logging a warning instead of a debug line when the class
     * cannot be loaded.
     */
    public static boolean checkGmExist(){
        boolean isSuccess = true;
        try {
            String className = "com.mpaas.gm.compat.api.MPGmCompat";
            Class gmCompat = Class.forName(className);
            isSuccess = gmCompat != null;
        }catch (Throwable e) {
            isSuccess = false;
            LogCatUtil.warn("isecUtil", "did not found MPGmCompat");
        }
        return isSuccess;
    }

    /**
     * Checks short-circuit in order (dependency, MPGmCompat, switch mask, GM type), so MPGm is not
     * queried when an earlier check fails. For example, a switch value of 12 passes the mask (12 &
     * 8 = 8) and 4 fails it.
     */
    public static boolean canUseISECH5Gm(){
        boolean checkRes = true;
        if (!checkHasISecDependencies()){
            return false;
        }
        checkRes = checkRes && checkGmExist();
        // bit 8 of the GM switch enables ISEC connections
        checkRes = checkRes && (MPGm.getGMSwitch() & 8) == 8;
        checkRes = checkRes && MPGm.getGmType() == GMType.ISEC;
        return checkRes;
    }
}
