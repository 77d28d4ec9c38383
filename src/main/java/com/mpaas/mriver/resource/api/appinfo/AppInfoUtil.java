/*
 * Reads metadata from an AppModel to classify the app and to decide whether to download it, and
 * also compares dotted version strings. getAppType and isTinyApp both build on the channel read
 * from extend infos and on the enableDSL launch param. VERSION_COMPARATOR exposes compareVersion
 * for sorting.
 */
package com.mpaas.mriver.resource.api.appinfo;

import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.resource.api.util.MRDeviceUtil;

import java.util.Comparator;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverresource", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverresource")
public class AppInfoUtil
{
  /**
   * Because null, empty, wildcard or malformed versions compare as 0, a sort treats them as equal
   * to every other version.
   */
  public static final Comparator<String> VERSION_COMPARATOR = new Comparator<String>() {
    @Override
    public final int compare(String version1, String version2) {
      return AppInfoUtil.compareVersion(version1, version2);
    }
  };

  public static int getAppChannel(AppModel appModel)
  {
    return JSONUtils.getInt(appModel.getExtendInfos(), "appChannel");
  }

  /**
   * The order of checks matters: enableCube "YES" wins even over channel 4. If neither applies,
   * enableDSL "yes" gives WEB_TINY, and anything else gives WEB_H5.
   */
  public static AppType getAppType(AppModel appModel)
  {
    if (appModel == null) {
      return AppType.UNKNOWN;
    }
    if ("YES".equalsIgnoreCase(JSONUtils.getString(appModel.getContainerInfo().getLaunchParams(), "enableCube", "NO"))) {
      return AppType.NATIVE_CUBE;
    }
    if (getAppChannel(appModel) == 4) {
      return AppType.WEB_TINY;
    }
    return isEnableDSL(appModel) ? AppType.WEB_TINY : AppType.WEB_H5;
  }

  public static boolean isTinyApp(AppModel appModel)
  {
    return (getAppChannel(appModel) == 4) || (isEnableDSL(appModel));
  }

  /**
   * Any Throwable raised while reading launch params is logged and turned into false.
   */
  public static boolean isEnableDSL(AppModel appModel)
  {
    if (appModel == null) {
      return false;
    }
    try {
      return "yes".equalsIgnoreCase(JSONUtils.getString(appModel.getContainerInfo().getLaunchParams(), "enableDSL"));
    } catch (Throwable e) {
      RVLogger.e("MRV.AriverRes:AppInfoUtil", "isTiny..e=" + e);
    }
    return false;
  }

  /**
   * Compares dotted versions segment by segment as longs, so "1.10" is greater than "1.9". Extra
   * trailing segments count only when above zero, so "1.2" equals "1.2.0" but is less than
   * "1.2.1". Null, empty or "*"-containing input returns 0, and so does any non-numeric segment,
   * because the NumberFormatException is caught.
   */
  public static int compareVersion(String version1, String version2)
  {
    try {
      if ((version1 != null) && (version1.length() != 0) && (version2 != null) && (version2.length() != 0) && (!version1.contains("*")) && (!version2.contains("*")))
      {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        int i = parts1.length;
        int j = parts2.length;
        int k = i <= j ? i : j;
        int m = 0;
        for (m = 0; m < k; m++)
        {
          long v1 = Long.parseLong(parts1[m]);
          long v2 = Long.parseLong(parts2[m]);
          if (v1 > v2)
            return 1;
          if (v1 < v2)
            return -1;
        }
        // remaining segments of the longer version only count if non-zero
        if (i > j) {
          while (m < i) {
            if (Long.parseLong(parts1[m]) > 0L)
              return 1;
            m++;
          }
        }
        if (i < j) {
          while (m < j) {
            if (Long.parseLong(parts2[m]) > 0L)
              return -1;
            m++;
          }
        }
        return 0;
      }
      return 0;
    } catch (Exception e) {
      RVLogger.e("MRV.AriverRes:AppInfoUtil", "compareVersion exception!", e);
    }
    return 0;
  }

  public static boolean needDownloadApp(AppModel appModel) {
    return needDownloadApp(appModel, "unknown");
  }

  /**
   * A downloadType of 1 always returns true, and 0 returns true only on Wi-Fi. Any other value,
   * including 2, returns false, as does a null model.
   */
  public static boolean needDownloadApp(AppModel appModel, String scene) {
    if (appModel == null) {
      return false;
    }
    int i = appModel.getContainerInfo().getDownloadType();
    if (i == 1)
      return true;
    return (MRDeviceUtil.isInWifi()) && (i == 0);
  }
}
