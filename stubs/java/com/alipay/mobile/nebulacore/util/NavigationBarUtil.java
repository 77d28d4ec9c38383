// Stand-in for the Nebula container's navigation-bar helper (com.alipay.mobile.nebulacore.util, not public).
package com.alipay.mobile.nebulacore.util;

public class NavigationBarUtil {
}
