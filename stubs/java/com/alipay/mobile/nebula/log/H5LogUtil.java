// Stand-in for the Nebula container's log upload (com.alipay.mobile.nebula.log, not public): no log server here.
package com.alipay.mobile.nebula.log;

public class H5LogUtil extends com.alipay.mywebview.adapter.H5LogUtil {
}
