// Stand-in for the Nebula container's fallback stream provider contract (com.alipay.mobile.nebula.provider, not
// public).
package com.alipay.mobile.nebula.provider;

import java.io.InputStream;

public interface H5FallbackStreamProvider {
    InputStream getFallbackInputStream(String url);
}
