// Stand-in for the Nebula container's font provider contract (com.alipay.mobile.nebula.provider, not public).
package com.alipay.mobile.nebula.provider;

public interface H5AlipayFontProvider {

    String getAlipayNumberTtfPath();
}
