// Stand-in for the mPaaS socketcraft SDK's SSL socket factory contract (not served).
package com.alipay.android.phone.mobilesdk.socketcraft.api;

public interface CustomSSLSocketFactory {
}
