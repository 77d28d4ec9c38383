/*
 * Classifies the device's active network. getNetworkType reads the active NetworkInfo and yields
 * "wifi", the mobile subtype name, or a fallback label. getNetworkLevel upper-cases that label and
 * maps it through TYPE_TO_LEVEL to a NetLevel, defaulting to 2G. isNetworkUsable and isWifiOnly
 * check lists of requirement strings, parsed by NetLevel.fromString, against that level or against
 * wifi. isNetworkConnected reports whether the active network is connected. A null context or a
 * failing system-service call is treated as having no network rather than raising an error.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.utils.TraceLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-dynamicrelease", ExportJarName = "unknown", Level = "framework", Product = "Native框架")
public class NetUtil {
    private static final String TYPE_DEFAULT = "gsm";
    private static final String TYPE_TD_CDMA = "td-cdma";
    private static final String TYPE_TDS_HSDPSA = "tds-hsdpsa";
    private static final String TYPE_TDS_HSUPA = "tds-hsupa";
    private static final String TYPE_GSM = "gsm";
    private static final String TYPE_WIFI = "wifi";
    /**
     * Fallback for labels missing from TYPE_TO_LEVEL and for requirement strings that fromString
     * cannot parse.
     */
    private static final NetLevel LEVEL_DEFAULT = NetLevel.LEVEL_2G;

    @MpaasClassInfo(BundleName = "android-phone-mobilecommon-dynamicrelease", ExportJarName = "unknown", Level = "framework", Product = "Native框架")
    public enum NetLevel {
        /**
         * Requirement strings are matched against these desc values, ignoring case.
         */
        LEVEL_2G("2g"),LEVEL_3G("3g"),LEVEL_4G("4g"),LEVEL_5G("5g"),LEVEL_WIFI("wifi");
        private String desc;

        NetLevel(String desc) {
            this.desc = desc;
        }
        public String getDesc() {
            return desc;
        }

        /**
         * Unrecognised text, including null, maps to 2G rather than failing, so a misspelt
         * requirement is read as a 2G requirement.
         */
        static NetLevel fromString(String text) {
            if (LEVEL_2G.getDesc().equalsIgnoreCase(text)) {
                return LEVEL_2G;
            } else if (LEVEL_3G.getDesc().equalsIgnoreCase(text)) {
                return LEVEL_3G;
            } else if (LEVEL_4G.getDesc().equalsIgnoreCase(text)) {
                return LEVEL_4G;
            } else if (LEVEL_5G.getDesc().equalsIgnoreCase(text)) {
                return LEVEL_5G;
            } else if (LEVEL_WIFI.getDesc().equalsIgnoreCase(text)) {
                return LEVEL_WIFI;
            }
            return LEVEL_DEFAULT;
        }
    }

    /**
     * Keys are upper-case because getNetworkLevel upper-cases the label before the lookup; a key
     * added in lower case would never match.
     */
    private static Map<String, NetLevel> TYPE_TO_LEVEL = new HashMap<String, NetLevel>();
    static {
        TYPE_TO_LEVEL.put("1XRTT",  NetLevel.LEVEL_2G);
        TYPE_TO_LEVEL.put("4G",  NetLevel.LEVEL_4G);

        TYPE_TO_LEVEL.put("CDMA - 1X",  NetLevel.LEVEL_2G);
        TYPE_TO_LEVEL.put("CDMA - 1XRTT",  NetLevel.LEVEL_2G);
        TYPE_TO_LEVEL.put("CDMA - EHRPD",  NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("CDMA - EVDO REV. 0",  NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("CDMA - EVDO REV. A",  NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("CDMA - EVDO REV. B",  NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("CDMA - HRPD",  NetLevel.LEVEL_3G);

        TYPE_TO_LEVEL.put("CDMA 1X",  NetLevel.LEVEL_2G);
        TYPE_TO_LEVEL.put("CDMA EVDO",  NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("CDMA",  NetLevel.LEVEL_2G);
        TYPE_TO_LEVEL.put("DC",  NetLevel.LEVEL_2G);
        TYPE_TO_LEVEL.put("DC_HSPAP",  NetLevel.LEVEL_3G);

        TYPE_TO_LEVEL.put("EDGE",  NetLevel.LEVEL_2G);
        TYPE_TO_LEVEL.put("EHRPD",  NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("EVDO",  NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("EVDO_0",  NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("EVDO_A",  NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("EVDO_B",  NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("GPRS",  NetLevel.LEVEL_2G);

        TYPE_TO_LEVEL.put("GSM",  NetLevel.LEVEL_2G);
        TYPE_TO_LEVEL.put("HSDPA",  NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("HSPA",  NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("HSPA+",  NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("HSPAP",  NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("HSUPA",  NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("IDEN",  NetLevel.LEVEL_2G);
        TYPE_TO_LEVEL.put("IWLAN",  NetLevel.LEVEL_4G);
        TYPE_TO_LEVEL.put("LTE",  NetLevel.LEVEL_4G);
        TYPE_TO_LEVEL.put("LTE-CA",  NetLevel.LEVEL_4G);
        TYPE_TO_LEVEL.put("LTE_CA",  NetLevel.LEVEL_4G);

        TYPE_TO_LEVEL.put("TD-SCDMA",  NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("TD_SCDMA",  NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("TDS_HSDPA",  NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("UMTS",  NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("WCDMA",  NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("WIFI",  NetLevel.LEVEL_WIFI);
        TYPE_TO_LEVEL.put("UNKNOWN",  NetLevel.LEVEL_2G);
    }

    /**
     * Returns null for a null context, when no network is active, or when the service lookup
     * throws.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (null == context) {
            return null;
        }

        try {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return networkInfo;
        } catch (Throwable e) {
            Log.w("DynamicRelease", e);
        }

        return null;
    }

    public static String getNetworkType(Context context) {
        // With no active network the result is "gsm", which TYPE_TO_LEVEL maps to 2G.
        String netType = TYPE_DEFAULT;
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        if (networkInfo == null) {
            return netType;
        }

        String typeName = networkInfo.getTypeName();

        // Wi-Fi is recognised from the type name. Otherwise a non-empty subtype name, such as
        // "LTE", is returned as reported.
        if (TYPE_WIFI.equalsIgnoreCase(typeName)) {
            netType = TYPE_WIFI;
        } else if (!TextUtils.isEmpty(networkInfo.getSubtypeName())) {
            netType = networkInfo.getSubtypeName();
        } else {
            // These branches run only when the subtype name is empty. None of the three labels
            // they set is a key in TYPE_TO_LEVEL, so getNetworkLevel maps them, like "gsm", to 2G.
            if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_TD_SCDMA) {
                netType = TYPE_TD_CDMA;
            } else if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_IWLAN) {
                netType = TYPE_TDS_HSDPSA;
            } else if (networkInfo.getSubtype() == 19) { // TelephonyManager.NETWORK_TYPE_LTE_CA (hidden API)
                netType = TYPE_TDS_HSUPA;
            } else {
                netType = TYPE_GSM;
            }
        }

        return netType;
    }

    public static NetLevel getNetworkLevel(Context context) {
        String type = getNetworkType(context);
        // For example, "hspa+" becomes "HSPA+" and maps to LEVEL_3G. Any label absent from the map
        // falls back to LEVEL_DEFAULT.
        NetLevel level = TYPE_TO_LEVEL.get(type.toUpperCase());
        if (level == null) {
            level = LEVEL_DEFAULT;
        }
        return level;
    }

    /**
     * A null or empty requirement list means no constraint and returns true. Otherwise the current
     * level must equal one listed level exactly, because compareTo returns 0 only for the same
     * constant. So ["3g","wifi"] on an LTE connection returns false; 4G does not satisfy a 3g
     * requirement.
     */
    public static boolean isNetworkUsable(Context context, List<String> requires) {
        if(requires != null && !requires.isEmpty()) {
            NetLevel curNetLevel = getNetworkLevel(context);

            for(String require : requires) {
                NetLevel requireNetLevel = NetLevel.fromString(require);
                if(curNetLevel.compareTo(requireNetLevel) == 0) {
                    return true;
                }
            }

            TraceLogger.w("DynamicRelease", "curNetLevel:" + curNetLevel.getDesc());

            return false;
        }

        return true;
    }

    /**
     * Returns true only when the list is non-empty and every entry parses to wifi, without looking
     * at the current network. An empty or null list returns false, the opposite of
     * isNetworkUsable. An unparseable entry counts as 2G, so ["wifi","x"] returns false.
     */
    public static boolean isWifiOnly(Context context, List<String> requires) {
        if(requires != null && !requires.isEmpty()) {
            NetLevel requireNetLevel = NetLevel.LEVEL_WIFI;

            for(String require : requires) {
                NetLevel require_net_level = NetLevel.fromString(require);
                if(requireNetLevel.compareTo(require_net_level) != 0) {
                    TraceLogger.d("DynamicRelease", "isWifiOnly() got require " + require + " witch is not wifi, return false");
                    return false;
                }
            }

            TraceLogger.d("DynamicRelease", "isWifiOnly() got true");
            return true;
        } else {
            TraceLogger.d("DynamicRelease", "isWifiOnly() got empty requires, return false");
            return false;
        }
    }

    /**
     * Connected means an active network exists and reports isConnected; any exception is logged
     * and yields false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean ret = false;
        try {
            NetworkInfo networkInfo = getActiveNetworkInfo(context);
            if (networkInfo != null && networkInfo.isConnected()) {
                ret = true;
            }
        } catch (Throwable e) {
            Log.w("DynamicRelease", e);
        }
        return ret;
    }
}
