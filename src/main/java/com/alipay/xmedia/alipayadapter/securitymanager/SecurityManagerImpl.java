/*
 * Adapts the media library's security-auth interface to platform services. User identity and RPC
 * authentication go through the AuthService looked up in the micro-application context. Stored
 * keys come from the security guard's static data store, and request signatures from
 * MpaasSecurityUtil. A missing service or a failed call leads to null, an empty string or no
 * action rather than an error returned to the caller.
 */
package com.alipay.xmedia.alipayadapter.securitymanager;

import android.os.Bundle;

import com.alipay.mobile.common.netsdkextdependapi.security.SignRequest;
import com.alipay.mobile.common.netsdkextdependapi.security.SignResult;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.xmedia.alipayadapter.AlipayUtils;
import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.common.biz.utils.AppUtils;
import com.alipay.xmedia.serviceapi.anonation.XMediaService;
import com.alipay.xmedia.serviceapi.securityauth.APMSecurityAuth;
import com.mpaas.security.android.api.MpaasSecurityUtil;
import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.wireless.security.sdk.staticdatastore.IStaticDataStoreComponent;

/**
 * 安全鉴权相关能力
 */
@XMediaService
public class SecurityManagerImpl implements APMSecurityAuth {

    @Override
    public String getAuthUid() {
        AuthService authService = (AuthService)
                AlipayUtils.getMicroApplicationContext().findServiceByInterface(AuthService.class.getName());
        // Returns null when AuthService is not registered or reports no user info; otherwise
        // returns the user id from a second getUserInfo call.
        if (authService != null && authService.getUserInfo() != null) {
            String authId = authService.getUserInfo().getUserId();
            return authId;
        }
        return null;
    }

    @Override
    public void rpcAuth() {
        AuthService authService = (AuthService)
                AlipayUtils.getMicroApplicationContext().findServiceByInterface(AuthService.class.getName());
        // The options request direct authentication and tag the request source; if AuthService is
        // missing they are built and discarded, and nothing happens.
        Bundle opts = new Bundle();
        opts.putBoolean("directAuth", true);
        opts.putString("LoginSource", "APMultiMedia");
        if (authService != null) {
            authService.rpcAuth(opts);
        }
    }

    /**
     * 从安全组件的静态数据存储读取密钥
     * @param decryptKey   密钥名
     */
    @Override
    public String getSecurityKey(String decryptKey) {
        // Results differ by cause: null when the guard manager or its data store is unavailable,
        // and an empty string when any call throws.
        try {
            SecurityGuardManager sgm = SecurityGuardManager.getInstance(AppUtils.getApplicationContext());
            if (sgm != null) {
                IStaticDataStoreComponent comp = sgm.getStaticDataStoreComp();
                if (comp != null) {
                    return comp.getExtraData(decryptKey);
                }
            }
            return null;
        } catch (Throwable t) {
            return "";
        }

    }

    /**
     * 生成签名
     */
    @Override
    public String genSignature(String appKey, String message) {
        // sign starts empty and is replaced only by a successful result, so an unsuccessful result
        // or an exception in the inner block both return an empty string.
        String sign = "";
        try {
            try {
                SignRequest signRequest = new SignRequest();
                signRequest.appkey = appKey;
                signRequest.content = message;
                SignResult signResult = MpaasSecurityUtil.signature(signRequest);
                // An unsuccessful result logs its color field; a null result throws, is caught by
                // the inner catch and leaves sign empty.
                if(signResult.isSuccess()){
                    sign = signResult.sign;
                } else {
                    Logger.E("SecurityManagerImpl-MpaasSecurityUtil.signature color = ", signResult.color);
                }
            } catch (Exception e){
                Logger.E("SecurityManager", e, "genSignature exp ");
            }
            return sign;
        } catch (Throwable e) {
            Logger.E("SecurityManager", e, "genSignature exp");
            return "";
        }
    }
}
