// Stand-in for the mPaaS traffic monitor (com.alipay.mobile.monitor, not public): no traffic is counted here; the
// connection's own stream is returned.
package com.alipay.mobile.monitor.traffic;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public final class AOPHelper {

    private AOPHelper() {
    }

    public static InputStream getInputStream(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }
}
