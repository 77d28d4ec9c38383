/*
 * Resolves host names through an app-supplied HTTP DNS class named in the manifest meta-data, but
 * only when the public switch sSupportConfig is on. On first use the class is loaded by name,
 * built with its no-argument constructor and cached in a static field, and later calls reuse it.
 * Every failure is logged and turned into a null result. Null is also returned when the switch is
 * off or no class is configured.
 */
package com.alipay.mobile.common.transport.httpdns;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mobile.common.transport.utils.TransportEnvUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.net.InetAddress;

/**
 * 获取配置httpdns的帮助类。
 * <p/>
 * 可以通过在app的manifest中写meta-data的方式实现全进程的httpdns配置.meta-data的格式为：
 * <br/>
 * <pre>
 *      <meta-data android:name="transport_httpdns" android:value="com.example.myhttpdns" />
 *  </pre>
 * <p/>
 * 其中com.example.myhttpdns是一个class,需要实现HttpDnsInterface接口，示例代码如下：
 *<pre>
 *  public class MyHttpDns implements HttpDnsInterface {
 *
 *      @Override
 *      public InetAddress[] getInetAddresses(String host) {
 *          String[] tempIps = httpdns.getIp(host);
 *          if (tempIps == null) {
 *              return null;
 *          }
 *          InetAddress[] inetAddresses = new InetAddress[tempIps.length];
 *          for (int i = 0; i < inetAddresses.length; i++) {
 *              try {
 *                  inetAddresses[i] = InetAddress.getByName(tempIps[i]);
 *              } catch (UnknownHostException e) {
 *                  return null;
 *              }
 *          }
 *          return inetAddresses;
 *      }
 *  }
 *  </pre>
 * </p>
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-transport", ExportJarName = "unknown", Level = "base-component", Product = ":android-phone-mobilesdk-transport")
public class HttpDnsConfigHelper {

    private final static String TAG = "HttpDnsConfigHelper";
    
    private static final String META_KEY_DNS_CLASS_CONFIG = "transport_httpdns";

    /**
     * Off by default; while it is false, getAllByName returns null without touching the manifest.
     */
    public static boolean sSupportConfig = false;
    /**
     * Set only after the meta-data was read without error. A missing key is therefore remembered,
     * but a failure such as an unknown class name leaves this false, and the read is retried on
     * the next call.
     */
    private static boolean sHasReadMeta = false;
    private static HttpDnsInterface dnsInterface;

    public static InetAddress[] getAllByName(String host) {
        if (sSupportConfig) {
            return getDnsConfigData(host);
        }
        return null;
    }

    private static InetAddress[] getDnsConfigData(String host) {
        LogCatUtil.info(TAG, "getDnsConfigData");
        try {
            if (!sHasReadMeta) {
                Context context = TransportEnvUtil.getContext();
                // GET_META_DATA is required, otherwise metaData is not filled in.
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null){
                    if (applicationInfo.metaData.containsKey(META_KEY_DNS_CLASS_CONFIG)) {
                        String dnsClass = applicationInfo.metaData.getString(META_KEY_DNS_CLASS_CONFIG);
                        Class clazz = Class.forName(dnsClass);
                        LogCatUtil.info(TAG, "got dns class from metaData: " + clazz);
                        // The class must implement HttpDnsInterface and have an accessible
                        // no-argument constructor; otherwise the cast or newInstance throws, and
                        // the catch below absorbs it.
                        dnsInterface = (HttpDnsInterface) clazz.newInstance();
                    }
                }
                sHasReadMeta = true;
            }
            if (dnsInterface != null) {
                return dnsInterface.getInetAddresses(host);
            }
        } catch (Throwable t) {
            LogCatUtil.info(TAG, "getStringValueFromMetaData!" + Log.getStackTraceString(t));
        }

        return null;
    }
}
