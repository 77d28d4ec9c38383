// Stand-in for the mPaaS PDF viewer's click callback (com.alipay.mobile.aompfilemanager, not served).
package com.alipay.mobile.aompfilemanager.provider;

public interface ClickCallBack {
}
