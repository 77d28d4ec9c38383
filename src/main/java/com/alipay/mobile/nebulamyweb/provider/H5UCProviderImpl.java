/*
 * Supplies the container with web view core settings: whether core init is blocked for the running
 * Android release, where the engine's native library lives, a download URL, a fixed SDK version
 * string, and fixed false answers for configuration changes and prehead init. The download URL is
 * static, so every instance shares it.
 */
package com.alipay.mobile.nebulamyweb.provider;

import android.content.res.Configuration;
import android.os.Build;

import com.alipay.mobile.h5container.api.H5Flag;
import com.alipay.mobile.nebula.provider.H5ConfigProvider;
import com.alipay.mobile.nebula.provider.H5UCProvider;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mywebview.sdk_shell.MYWebViewInit;
import com.alipay.mobile.nebulamyweb.util.H5ConfigUtil;

public class H5UCProviderImpl implements H5UCProvider {
  
  private static final String TAG = "H5UCProviderImpl";
  
  private static String sUCCoreDownloadUrl = null;
  private String mLastExtraConfig;
  
  @Override
  public boolean cannotInitUC() {
        // 获取灰度配置
        H5ConfigProvider configProvider = (H5ConfigProvider) H5Utils.getProvider(H5ConfigProvider.class.getName());
        // 禁止某些系统版本的Uc打开
        if (configProvider != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String disableUcConfig = configProvider.getConfig("h5_disableUCByBuildRelease");
            H5Log.d(TAG, "android.os.Build.VERSION.RELEASE: " + Build.VERSION.RELEASE);
            // The config holds one release string compared case-insensitively, so a value of "9"
            // blocks a device whose RELEASE is "9".
            if (disableUcConfig != null && disableUcConfig.equalsIgnoreCase(Build.VERSION.RELEASE)) {
                return true;
            }
        }
        return false;
  }
  
  @Override
  public String getWebViewCoreSoPath() {
    // Any exception from the init shell is logged and turned into null, so callers must handle a
    // null path.
    try {
      String path = MYWebViewInit.getJsiEngineSoPath();
      H5Log.d("UcPathProviderImpl", "getWebViewCoreSoPath: " + path);
      return path;
    } catch (Exception e) {
      H5Log.e("UcPathProviderImpl", "catch exception ", e);
      return null;
    }
  }
  
  @Override
  public void setUCCoreDownloadUrl(String downloadUrl) {
    H5Log.d(TAG, "setUCCoreDownloadUrl" + downloadUrl);
    // Null is stored as given and read back by getUCCoreDownloadUrl.
    sUCCoreDownloadUrl = downloadUrl;
  }
  
  @Override
  public String getUCCoreDownloadUrl() {
    return sUCCoreDownloadUrl;
  }
  
  @Override
  public String getUCSdkVersion() {
    return "0.11.0.240701114814";
  }
  
  @Override
  public boolean notifyConfigurationChanged(Configuration newConfig) {
    H5Log.d(TAG, "notifyConfigurationChanged: " + newConfig);
    H5ConfigUtil.getConfigJSONObject("h5_notifyWebViewConfigurationChanged");
    if (H5Flag.ucReady) {
      // the flag is read but the change is never forwarded
      H5Utils.getBoolean(H5ConfigUtil.getConfigJSONObject("h5_notifyWebViewConfigurationChanged"), "enable", false);
    }
    // The result is false whether or not the ready flag is set.
    return false;
  }
  
  /**
   * UC core prehead init is always disabled.
   */
  @Override
  public boolean enableUCCorePreheadInit() {
    return false;
  }
  
  
}
