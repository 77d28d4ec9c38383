// Stand-in for the mPaaS isec SDK's Apache HTTP socket factory (com.mpaas.isec.https, not served, not in the first
// commit): layers the Infosec TLS sockets that ISecUtil builds for the module over the given factory. The Infosec
// library is not licensed here, so building them throws and no factory is made.
package com.mpaas.isec.https;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.isec.api.ISecConfig;
import com.mpaas.isec.api.ISecUtil;
import com.mpaas.isec.api.ModuleConfig;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.params.HttpParams;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLSocketFactory;

@MpaasClassInfo(BundleName = "com-mpaas-isec-isecssl", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-isec-isecssl")
public class IsecSSLSocketFactory implements LayeredSocketFactory {
    private final LayeredSocketFactory delegate;
    private final SSLSocketFactory isecSocketFactory;

    public IsecSSLSocketFactory(ModuleConfig moduleConfig, LayeredSocketFactory delegate, Context context)
            throws IllegalAccessException, GeneralSecurityException, IOException {
        if (ISecUtil.getContext() == null) {
            ISecConfig.initConfig(context);
        }
        this.delegate = delegate;
        this.isecSocketFactory = ISecUtil.getSocketFactoryByConfig(moduleConfig);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        if (isecSocketFactory == null) {
            return delegate.createSocket(socket, host, port, autoClose);
        }
        return isecSocketFactory.createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return delegate.createSocket();
    }

    @Override
    public Socket connectSocket(Socket socket, String host, int port, InetAddress localAddress, int localPort,
            HttpParams params) throws IOException, ConnectTimeoutException {
        return delegate.connectSocket(socket, host, port, localAddress, localPort, params);
    }

    @Override
    public boolean isSecure(Socket socket) {
        return delegate.isSecure(socket);
    }
}
