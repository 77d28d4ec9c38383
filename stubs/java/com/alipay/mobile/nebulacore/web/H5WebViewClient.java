// Stand-in for the Nebula container's web view client (com.alipay.mobile.nebulacore, not public).
package com.alipay.mobile.nebulacore.web;

public class H5WebViewClient {
}
