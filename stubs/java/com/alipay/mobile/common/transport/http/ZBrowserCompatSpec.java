// Stand-in for the mPaaS network SDK's cookie spec (com.alipay.mobile.common.transport, not public): the served
// HttpClient browser-compatible cookie spec.
package com.alipay.mobile.common.transport.http;

import org.apache.http.impl.cookie.BrowserCompatSpec;

public class ZBrowserCompatSpec extends BrowserCompatSpec {
}
