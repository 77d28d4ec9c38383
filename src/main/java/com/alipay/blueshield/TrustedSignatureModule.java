/*
 * Produces request signature headers by passing the caller's data to EdgeNativeBridge and packing
 * the result into a string map keyed by x-djy-* names. initialize must run first: it reads two
 * global switches that later set the default sign switch and decide whether a device color is
 * appended. getSign checks the parameter map and dispatches on signType. Types 0 and 1 take the
 * older path through compatSecurityGuardSign. Type 4 runs a one-off native setup and then
 * computeTrustedSign. The returned map carries x-djy-error and x-sg-switch, and timing data is
 * sampled through TrustedTerminalUtils.shouldSample.
 */
package com.alipay.blueshield;

import android.content.Context;
import android.os.SystemClock;

import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.modules.x.ah;
import com.alipay.alipaysecuritysdk.modules.x.ai;
import com.alipay.alipaysecuritysdk.modules.x.ak;
import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeBridge;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TrustedSignatureModule implements ITrustedSignatureModule {
    /**
     * Default sign switch that getSign uses when the caller gives no signSwi; it stays 0 when the
     * config value is absent or not an integer.
     */
    private int signSwitch = 0;
    private String signSwitchStr = "0";
    /**
     * Only when this equals OPEN (1) does appendDeviceColor add x-djy-color to older-path results.
     */
    private int colorSwitch = 0;
    private String colorSwitchStr = "0";

    private Context context;

    /**
     * Result of the one-off native setup for signType 4; while it stays 0 the setup is attempted
     * again on each such call. It is also passed as the tag of the sampled getSign log.
     */
    private volatile int initStatus = 0;
    private static final int OPEN = 1;

    /**
     * Reads both switches from GlobalConfig and parses them; any parse failure, including a null
     * switch value, leaves that switch at 0. Returning 0 is what TrustedTerminalManager.getModule
     * requires before it caches this module.
     */
    @Override
    public int initialize(Context context) {

        this.context = context;
        /***
         *     ALIPAY_DJSP_SETTING: edge_security_guard_sign_switch 可信加验签默认开关开关
         *     ALIPAY_DJSP_SETTING: edge_security_guard_color_switch 加签是否需要返回设备颜色
         */
        signSwitchStr = GlobalConfig.getGlobalSwitch("edge_security_guard_sign_switch");
        colorSwitchStr = GlobalConfig.getGlobalSwitch("edge_security_guard_color_switch");

        try {
            signSwitch = Integer.parseInt(signSwitchStr);
        } catch (Throwable e) {
            signSwitch = 0;
        }

        try {
            colorSwitch = Integer.parseInt(colorSwitchStr);
        } catch (Throwable e) {
            colorSwitch = 0;
        }

        return 0;
    }

    /**
     * Adds x-djy-color as a JSON object {"x": label} holding the label returned by getColorLabel;
     * it is used only for signType 0 and 1, whose native result has no color. Exceptions are
     * caught so a missing color does not fail the signature.
     */
    private void appendDeviceColor(HashMap<String, String> sign) {
        if (OPEN != colorSwitch) {
            return;
        }

        try {
            String colorLabel = ak.a().g.getColorLabel(0, ak.a().b, null);
            JSONObject colorJo = new JSONObject();
            colorJo.put("x", colorLabel);

            sign.put("x-djy-color", colorJo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Required keys are signType (Integer), appKey and signData (String); authCode and signSwi are
     * optional. Errors are reported as codes, not exceptions: 401 for a missing or mistyped
     * parameter, 402 for an unknown signType, or the native error code. For example, a map without
     * appKey yields {x-djy-error=401, x-sg-switch=-1}.
     */
    @Override
    public HashMap<String, String> getSign(HashMap<String, Object> params) {
        long s = SystemClock.elapsedRealtime();

        // These initial values are what the sample log and x-sg-switch report when validation
        // fails early.
        int signType = -1;
        String appKey = null;
        String authCode = "";
        String signData = null;
        HashMap<String, String> ret = null;

        int dataLen = 0;
        int sign_switch = -1;
        int error_code = 0;

        Object signTypeObj;
        Object appKeyObj;
        Object signDataObj;
        if (params != null && (signTypeObj = params.get("signType")) != null && (appKeyObj = params.get("appKey")) != null
                && (signDataObj = params.get("signData")) != null) {

            Object authCodeObj = params.get("authCode");
            Object signSwi = params.get("signSwi");

            // a parameter of the wrong type is reported as a parameter error
            try {
                signType = (Integer) signTypeObj;
                appKey = (String) appKeyObj;
                signData = (String) signDataObj;
                dataLen = signData.length();

                // A caller-supplied signSwi overrides the value read in initialize.
                sign_switch = (null == signSwi) ? (signSwitch) : ((Integer) signSwi);

                if (authCodeObj != null) {
                    authCode = (String) authCodeObj;
                }
            } catch (Throwable th) {
                error_code = 401;
            }

            if (error_code == 0) {
                switch (signType) {
                    case 0:
                    case 1:
                        try {
                            //兼容老的安全键鼠
                            ret = compatSecurityGuardSign(signType, appKey, authCode, signData, sign_switch);
                            // Color is added after the native sign so x-djy-color sits beside
                            // x-djy-sign in the same map.
                            appendDeviceColor(ret);
                        } catch (EdgeException ee) {
                            error_code = ee.getErrorCode();
                        }
                        break;
                    case 4:
                        //note: 初始化bs sdk
                        long t = 0;
                        try {
                            t = SystemClock.elapsedRealtime();
                            // Setup runs before env and api are checked, so a call with a missing
                            // api still triggers it.
                            if (initStatus == 0) {
                                initStatus = (Integer) EdgeNativeBridge.scpInvokeEvent(-2024760659);
                            }
                            t = SystemClock.elapsedRealtime() - t;
                        } catch (EdgeException e) {
                            error_code = e.getErrorCode();
                            t = SystemClock.elapsedRealtime() - t;
                            ah.c("SEC_SDK-ttm", "sign blushield init failed：" + error_code + " cost: " + t);
                            // Leaving the switch here keeps ret null, so only the error and switch
                            // headers are returned.
                            break;
                        }

                        Object endPointObj = params.get("env");
                        Object apiObj = params.get("api");
                        // signType 4 also needs api; env is optional and selects method 0 when
                        // absent.
                        if (apiObj == null) {
                            error_code = 401;
                            break;
                        }
                        int method;
                        String api;
                        try {
                            method = (null != endPointObj) ? (Integer) endPointObj : 0;
                            api = (String) apiObj;
                        } catch (Throwable th) {
                            error_code = 401;
                            break;
                        }
                        try {
                            ret = computeTrustedSign(signType, method, api, appKey, authCode, signData);
                        } catch (EdgeException ee) {
                            error_code = ee.getErrorCode();
                        }
                        break;
                    default:
                        error_code = 402;
                        break;
                }
            }
        } else {
            error_code = 401;
        }

        if (error_code != 0) {
            ah.c("SEC_SDK-ttm", "sign blushield get sign failed：" + error_code);
        }

        // An empty map is created on failure so callers still receive the error and switch
        // headers.
        if (ret == null) {
            ret = new HashMap<String, String>();
        }

        ret.put("x-djy-error", String.valueOf(error_code));
        ret.put("x-sg-switch", String.valueOf(sign_switch));

        long cost = SystemClock.elapsedRealtime() - s;

        // Failures are always sampled and successes only at the configured rate; the sign and
        // color entries are null when ret lacks those keys.
        if (TrustedTerminalUtils.shouldSample(error_code)) {
            HashMap<String, String> logMap = new HashMap<String, String>();
            logMap.put("type", String.valueOf(signType));
            logMap.put("length", String.valueOf(dataLen));
            logMap.put("cost", String.valueOf(cost));
            logMap.put("error", String.valueOf(error_code));
            logMap.put("switch", String.valueOf(sign_switch));
            logMap.put("sign", ret.get("x-djy-sign"));
            logMap.put("color", ret.get("x-djy-color"));
            ai.c("TrustedSignatureModule", "getSign", String.valueOf(initStatus), logMap);
        }

        return ret;
    }

    /**
     * Encodes data as UTF-8 and passes it, with method, api and the credentials, to the native
     * event. It expects a JSON reply holding x-djy-sign and x-djy-color; x-djy-ca is optional and
     * defaults to empty. A reply that is not such JSON becomes error 403, and a native failure
     * keeps its own code.
     */
    private HashMap<String, String> computeTrustedSign(int signType, int method, String api, String appKey, String authCode, String data) throws EdgeException {
        HashMap<String, String> rs = new HashMap<String, String>();

        String signStr = null;
        byte[] bodyData = null;

        try {
            bodyData = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            throw new TrustedException(401);
        }

        try {
            signStr = (String) EdgeNativeBridge.scpInvokeEvent(-1278760675, signType, method, api, appKey, authCode, bodyData);
        } catch (EdgeException ee) {
            throw new TrustedException(ee.getErrorCode());
        }

        try {
            JSONObject signJo = new JSONObject(signStr);

            String sign = signJo.getString("x-djy-sign");
            String color = signJo.getString("x-djy-color");

            rs.put("x-djy-sign", sign);
            rs.put("x-djy-color", color);
            rs.put("x-djy-ca", signJo.optString("x-djy-ca", ""));

            // A ca error in the reply does not fail the signature; it is passed to ai.a with code
            // 6001, and any throwable from that call is swallowed.
            if (signJo.has("x-djy-ca-error")) {
                try {
                    ai.a("11", api, signJo.getString("x-djy-ca-error"),
                            6001, null);
                } catch (Throwable th) {
                    th.toString();
                }

            }

            return rs;
        } catch (JSONException je) {
            throw new TrustedException(403);
        }
    }

    /**
     * Older path for types 0 and 1; delegates to doTrustedSecurityGuardSign.
     */
    private HashMap<String, String> compatSecurityGuardSign(int signType, String appKey, String authCode, String data, int signSwi) throws EdgeException {
        return doTrustedSecurityGuardSign(signType, appKey, authCode, data);
    }

    /**
     * The native reply is used directly as the x-djy-sign value, with no JSON parsing, so this
     * path yields a map with only that key.
     */
    private HashMap<String, String> doTrustedSecurityGuardSign(int signType, String appKey, String authCode, String data) throws EdgeException {
        HashMap<String, String> rs = new HashMap<String, String>();

        String signStr = null;
        byte[] bodyData = null;

        try {
            bodyData = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            throw new TrustedException(401);
        }

        try {
            signStr = (String) EdgeNativeBridge.scpInvokeEvent(719963126, signType, appKey, authCode, bodyData);
        } catch (EdgeException ee) {
            throw new TrustedException(ee.getErrorCode());
        }

        String sign = signStr;

        rs.put("x-djy-sign", sign);

        return rs;
    }

    /**
     * Nothing is released here; returns 0.
     */
    @Override
    public int finitialize() {

        return 0;
    }
}
