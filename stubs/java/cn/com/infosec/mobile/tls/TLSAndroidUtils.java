// Stand-in for the Infosec GM TLS library (cn.com.infosec.mobile.tls, licensed, not served by any registry): the
// library is not licensed here, so every factory it would build is refused.
package cn.com.infosec.mobile.tls;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class TLSAndroidUtils {
    private static final String NOT_LICENSED = "Infosec TLS library not licensed";

    private TLSAndroidUtils() {
    }

    public static SSLSocketFactory createSSLSocketFactory(String protocol, String[] trustedCerts)
            throws GeneralSecurityException, IOException {
        throw new GeneralSecurityException(NOT_LICENSED);
    }

    public static SSLSocketFactory createSSLSocketFactory(String protocol, TrustManager[] trustManagers)
            throws GeneralSecurityException, IOException {
        throw new GeneralSecurityException(NOT_LICENSED);
    }

    public static SSLSocketFactory createSSLSocketFactory(String protocol, String[] trustedCerts,
            InputStream signKeyStore, String signKeyStorePassword, String signKeyPassword,
            InputStream encKeyStore, String encKeyStorePassword, String encKeyPassword)
            throws GeneralSecurityException, IOException {
        throw new GeneralSecurityException(NOT_LICENSED);
    }

    /**
     * The trust manager is refused as well: this stub throws GeneralSecurityException, whereas the
     * licensed library returns a TrustManager.
     */
    public static TrustManager createTrustManager(String[] trustedCerts) throws GeneralSecurityException, IOException {
        throw new GeneralSecurityException(NOT_LICENSED);
    }
}
