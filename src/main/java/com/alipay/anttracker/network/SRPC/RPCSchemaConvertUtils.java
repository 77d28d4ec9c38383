/*
 * Turns an RPC performance MonitorLoggerModel into an AntTrackerNetworkSRPCReporter and calls its
 * report method. Subtype, protocol and logger level come from model getters. Everything else is
 * looked up by key in the model's extra-parameter string map and converted by small helpers that
 * do not throw: numbers default to -1, flags to false and strings to an empty string. Any failure
 * during the conversion is caught and logged, so a bad model never propagates an exception to the
 * caller.
 */
package com.alipay.anttracker.network.SRPC;

import android.text.TextUtils;

import com.alipay.mobile.common.netsdkextdepend.selfutil.InnerLoggerUtils;
import com.alipay.mobile.common.netsdkextdependapi.monitorinfo.MonitorLoggerModel;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-netsdkextdepend", Product = ":android-phone-mobilesdk-netsdkextdepend", Level = "product", ExportJarName = "unknown")
public class RPCSchemaConvertUtils {
    private final static String TAG = "SchemaConvertUtils";

    /**
     * rpc性能统计数据上报(内部数据结构)
     */
    public static void innerRpcSchemaReport(MonitorLoggerModel loggerModel) {
        // Catching Throwable covers a null loggerModel or a null extParams map, either of which
        // would throw on first dereference; the report is then skipped and only an error is
        // logged.
        try {
            AntTrackerNetworkSRPCReporter rpcStatisticInfo = new AntTrackerNetworkSRPCReporter();
            rpcStatisticInfo.subType = loggerModel.getSubType();
            rpcStatisticInfo.protocol = loggerModel.getParam3();
            // Overwrites the reporter's initial sampleLevel of 2 with the model's level.
            rpcStatisticInfo.sampleLevel = loggerModel.getLoggerLevel();

            Map<String, String> extParams = loggerModel.getExtParams();
            // Keys are mixed in style (TARGET_HOST, try_IPv6, isNewPro, 0RTT), so each must match
            // the producer's spelling exactly; a misspelled key silently yields the helper's
            // default.
            rpcStatisticInfo.targetHost = stringOrEmpty(extParams.get("TARGET_HOST"));
            rpcStatisticInfo.targetHostShort = stringOrEmpty(extParams.get("TARGET_HOST_SHORT"));
            rpcStatisticInfo.cid = toLong(extParams.get("CID"));
            rpcStatisticInfo.mTag = stringOrEmpty(extParams.get("MTAG"));
            rpcStatisticInfo.reqSize = toInteger(extParams.get("REQ_SIZE"));
            rpcStatisticInfo.rpcAllTime = toDouble(extParams.get("RPC_ALL_TIME"));
            rpcStatisticInfo.qos = stringOrEmpty(extParams.get("QOS"));
            rpcStatisticInfo.rpcId = toLong(extParams.get("RPCID"));
            rpcStatisticInfo.utcTime = toDouble(extParams.get("UTC_TIME"));
            rpcStatisticInfo.resSize = toInteger(extParams.get("RES_SIZE"));
            rpcStatisticInfo.uuid = stringOrEmpty(extParams.get("UUID"));
            rpcStatisticInfo.result = toBoolean(extParams.get("RESULT"));
            rpcStatisticInfo.cip = stringOrEmpty(extParams.get("CIP"));
            rpcStatisticInfo.uct = toInteger(extParams.get("U_CT"));
            rpcStatisticInfo.dct = toInteger(extParams.get("D_CT"));
            rpcStatisticInfo.error = stringOrEmpty(extParams.get("ERROR"));
            rpcStatisticInfo.networkType = stringOrEmpty(extParams.get("NETTYPE"));
            rpcStatisticInfo.dgHttp1 = toBoolean(extParams.get("EXT1"));
            rpcStatisticInfo.airTime = toDouble(extParams.get("AIR_TIME"));
            rpcStatisticInfo.api = stringOrEmpty(extParams.get("API"));
            rpcStatisticInfo.libv = toInteger(extParams.get("LIBV"));
            // PRIO and GROUND are true only for the exact value FG; any other value, including a
            // missing key, gives false.
            rpcStatisticInfo.prio = TextUtils.equals(extParams.get("PRIO"), "FG");
            rpcStatisticInfo.ground = TextUtils.equals(extParams.get("GROUND"), "FG");
            rpcStatisticInfo.tryIPv6 = toBoolean(extParams.get("try_IPv6"));
            rpcStatisticInfo.isSoft = toBoolean(extParams.get("SOFT"));
            rpcStatisticInfo.isRetry = toBoolean(extParams.get("RETRY"));
            rpcStatisticInfo.lbs = stringOrEmpty(extParams.get("LBS"));
            rpcStatisticInfo.onShort = toBoolean(extParams.get("ONSHORT"));
            rpcStatisticInfo.ignErr = toBoolean(extParams.get("IGN_ERR"));
            rpcStatisticInfo.bizLog = stringOrEmpty(extParams.get("BIZ_LOG"));
            rpcStatisticInfo.signTime = toDouble(extParams.get("SIGN_TIME"));
            rpcStatisticInfo.hrc = toInteger(extParams.get("HRC"));
            // Inverted test: NET_AVA is true unless the value is exactly F, so a missing key
            // counts as available, unlike the flags read through toBoolean.
            rpcStatisticInfo.netAva = !TextUtils.equals(extParams.get("NET_AVA"), "F");
            rpcStatisticInfo.tag = stringOrEmpty(extParams.get("TAG"));
            rpcStatisticInfo.cps = toBoolean(extParams.get("CPS"));
            rpcStatisticInfo.cancel = toBoolean(extParams.get("CANCEL"));
            rpcStatisticInfo.multiMain = toBoolean(extParams.get("MULTIMAIN"));
            rpcStatisticInfo.localAmnet = toBoolean(extParams.get("LA"));
            rpcStatisticInfo.ipStack = toInteger(extParams.get("IP_STACK"));
            rpcStatisticInfo.multiLink = toBoolean(extParams.get("MULTI_LINK"));
            rpcStatisticInfo.proxy = toBoolean(extParams.get("PROXY"));
            rpcStatisticInfo.slen = toBoolean(extParams.get("SLEN"));
            rpcStatisticInfo.trx = toDouble(extParams.get("TRX"));
            rpcStatisticInfo.ttx = toDouble(extParams.get("TTX"));
            rpcStatisticInfo.tmrx = toDouble(extParams.get("TMRX"));
            rpcStatisticInfo.tmtx = toDouble(extParams.get("TMTX"));
            rpcStatisticInfo.tts = toDouble(extParams.get("TTS"));
            rpcStatisticInfo.rCookie = toBoolean(extParams.get("R_COOKIE"));
            rpcStatisticInfo.gwRs = toInteger(extParams.get("GW_RS"));
            rpcStatisticInfo.url = stringOrEmpty(extParams.get("URL"));
            rpcStatisticInfo.channelSelect = stringOrEmpty(extParams.get("CHANNEL_SELECT"));
            rpcStatisticInfo.netTunnel = stringOrEmpty(extParams.get("NETTUNNEL"));
            rpcStatisticInfo.isZeroRTT = toBoolean(extParams.get("0RTT"));
            rpcStatisticInfo.isZeroRTTWork = toBoolean(extParams.get("0RTT_WORK"));
            rpcStatisticInfo.psInitTime = toDouble(extParams.get("RPC_PS_INT"));
            rpcStatisticInfo.quicSmart = toBoolean(extParams.get("INF_QUIC_SMART"));
            rpcStatisticInfo.bindCellular = toBoolean(extParams.get("BIND_CELLULAR"));
            rpcStatisticInfo.rpcSource = stringOrEmpty(extParams.get("RPC_SOURCE"));
            rpcStatisticInfo.h2Long = toBoolean(extParams.get("INF_H2_LONG"));
            rpcStatisticInfo.dataEnabled = toBoolean(extParams.get("DATA_ENABLED"));
            rpcStatisticInfo.readTime = toDouble(extParams.get("READ_TIME"));
            rpcStatisticInfo.saTime = toDouble(extParams.get("SA_TIME"));
            rpcStatisticInfo.stalledTime = toDouble(extParams.get("STALLED_TIME"));
            rpcStatisticInfo.isNewPro = toBoolean(extParams.get("isNewPro"));
            rpcStatisticInfo.aixCost = toDouble(extParams.get("aixCost"));
            rpcStatisticInfo.aixSize = toInteger(extParams.get("aixSize"));
            rpcStatisticInfo.uErrCode = stringOrEmpty(extParams.get("U_ERR_CODE"));

            // Runs only if every lookup above completed without throwing.
            rpcStatisticInfo.report();
        } catch (Throwable ex) {
            InnerLoggerUtils.error(TAG, "[innerRpcSchemaReport] Exception: " + ex.toString());
        }
    }

    /**
     * 字符串转int,默认返回-1
     */
    private static int toInteger(String val) {
        // Strips a trailing ms unit before parsing, so "120ms" becomes "120" and returns 120. Null
        // or empty input returns -1, and a parse failure is logged and also returns -1, so that
        // sentinel cannot be told apart from a real -1.
        try {
            if (TextUtils.isEmpty(val))
                return -1;//默认值
            int index = val.indexOf("ms");
            // index > 0 leaves a string that starts with ms intact, so "ms5" fails to parse and
            // yields -1. Text after the first ms is dropped, so "12ms34" parses as 12.
            if (index > 0) {
                val = val.substring(0, index);
            }
            return Integer.valueOf(val);
        } catch (Throwable ex) {
            InnerLoggerUtils.error(TAG, "str2Integer val=" + val + " ,ex:" + ex.toString());
            return -1;
        }

    }

    /**
     * 字符串转long,默认返回-1
     */
    private static long toLong(String val) {
        // Same rules as toInteger but parsed as a long, so "1700ms" gives 1700; a value beyond
        // long range fails to parse and returns -1.
        try {
            if (TextUtils.isEmpty(val))
                return -1;//默认值
            int index = val.indexOf("ms");
            if (index > 0) {
                val = val.substring(0, index);
            }
            return Long.valueOf(val);
        } catch (Throwable ex) {
            InnerLoggerUtils.error(TAG, "str2Long val=" + val + " ,ex:" + ex.toString());
            return -1;
        }
    }

    /**
     * 字符串转double,默认返回-1
     */
    private static double toDouble(String val) {
        // Same ms stripping and -1 default, parsed with Double.valueOf, so "12.5ms" gives 12.5 and
        // "1e3" gives 1000.0.
        try {
            if (TextUtils.isEmpty(val))
                return -1;//默认值
            int index = val.indexOf("ms");
            if (index > 0) {
                val = val.substring(0, index);
            }
            return Double.valueOf(val);
        } catch (Throwable ex) {
            InnerLoggerUtils.error(TAG, "str2Double val=" + val + " ,ex:" + ex.toString());
            return -1;
        }
    }

    /**
     * 字符串转boolean,默认返回false
     */
    private static boolean toBoolean(String val) {
        // Only the exact string T is true; "true", "t" or "1" all give false, as do null and
        // empty.
        if (TextUtils.isEmpty(val)) {
            return false;//默认值
        }
        if (TextUtils.equals("T", val)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps null or empty to an empty string so string fields are never null; any other value,
     * including whitespace, is returned unchanged.
     */
    private static String stringOrEmpty(String val) {
        try {
            if (TextUtils.isEmpty(val)) {
                return "";
            }
            return val;
        } catch (Throwable ex) {
            InnerLoggerUtils.error(TAG, "str2Str val=" + val + " ,ex:" + ex.toString());
            return "";
        }
    }
}
