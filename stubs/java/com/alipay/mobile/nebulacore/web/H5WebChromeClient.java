// Stand-in for the Nebula container's chrome client (com.alipay.mobile.nebulacore, not public).
package com.alipay.mobile.nebulacore.web;

public class H5WebChromeClient {
}
