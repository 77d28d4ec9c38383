/*
 * Serves five JavaScript bridge calls from H5 pages in the mPaaS container. onPrepare registers
 * the action names on the filter so the container routes them to handleEvent. handleEvent matches
 * the action case-insensitively and does the native work: it reads preferences, opens a screen,
 * logs out, or calls WXUtil to share. It returns true to mark the event handled, or false for any
 * other action. Validation failures reply with a fastjson object containing success false and a
 * message. Logout and successful shares send no reply.
 */
package com.fenritor.app.common.utils;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.h5container.service.H5Service;
import com.fenritor.app.base.BasicApplication;
import com.fenritor.app.base.http.HttpService;
import com.fenritor.app.base.util.ActivityUtil;
import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.base.util.StringUtil;
import com.mpaas.framework.adapter.api.MPFramework;

public class MyJSApiPlugin extends H5SimplePlugin {

    /**
     * Action names the page must call. All but postUserInfo carry the xy. prefix.
     */
    public static final String POST_USER_INFO = "postUserInfo";
    public static final String CALL_FACE_CLOCK = "xy.callFaceClock";
    public static final String EXIT_LOGIN = "xy.exitLogin";
    public static final String WX_WORK_SHARE_PIC = "xy.wxWorkSharePic";
    public static final String WX_WORK_SHARE_MINI = "xy.wxWorkShareMini";

    /**
     * Each action must be both registered here and matched in handleEvent, or the container won't
     * deliver it.
     */
    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);

        filter.addAction(POST_USER_INFO);
        filter.addAction(CALL_FACE_CLOCK);
        filter.addAction(EXIT_LOGIN);
        filter.addAction(WX_WORK_SHARE_PIC);
        filter.addAction(WX_WORK_SHARE_MINI);
    }

    @Override
    public boolean handleEvent(final H5Event event, H5BridgeContext context) {
        String action = event.getAction();
        // Copies values saved through SPUtils into the reply. Strings default to "", and the
        // numeric and boolean keys default to 0 and false. The casts assume those keys were stored
        // as Integer or Boolean, or a ClassCastException is thrown.
        if (POST_USER_INFO.equalsIgnoreCase(action)) {
            JSONObject result = new JSONObject();

            result.put("adAccount", SPUtils.get(BasicApplication.getInstance(), "account", "").toString());
            result.put("password", SPUtils.get(BasicApplication.getInstance(), "pwd", "").toString());
            result.put("name", SPUtils.get(BasicApplication.getInstance(), "username", "").toString());
            result.put("orgName", SPUtils.get(BasicApplication.getInstance(), "orgName", "").toString());
            result.put("isVerification", (Integer) SPUtils.get(BasicApplication.getInstance(), "isVerification", 0));
            result.put("clockInType", (Integer) SPUtils.get(BasicApplication.getInstance(), "clockInType", 0));
            result.put("positionName", SPUtils.get(BasicApplication.getInstance(), "positionName", "").toString());
            result.put("isF", (Boolean) SPUtils.get(BasicApplication.getInstance(), "isF", false));

            context.sendBridgeResult(result);

            return true;
        } else if (CALL_FACE_CLOCK.equalsIgnoreCase(action)) {
            // Opens the liveness screen through ARouter. The success-true reply is sent right
            // after navigation starts, not after the face check finishes.
            ARouter.getInstance()
                    .build("/silent/SilentLivenessActivity")
                    .withString("KEY_CERTIFICATION_STATUS", "faceContrast")
                    .navigation();

            JSONObject result = new JSONObject();
            result.put("success", true);
            context.sendBridgeResult(result);

            return true;
        } else if (EXIT_LOGIN.equalsIgnoreCase(action)) {
            // The saved name is read before SPUtils.clear wipes every preference and written back
            // afterwards, so it is the only value kept. The token is emptied and the login
            // activity is started from the last activity. No bridge reply is sent.
            String name = (String) SPUtils.get(ActivityUtil.getLastActivty(), "name", "");
            SPUtils.clear();
            BasicApplication.getInstance().setToken("");
            SPUtils.put(ActivityUtil.getLastActivty(), "name", name);

            Intent intent = new Intent(ActivityUtil.getLastActivty(), HttpService.getInstance().getLoginActivty());
            ActivityUtil.getLastActivty().startActivity(intent);
            return true;
        } else if (WX_WORK_SHARE_PIC.equalsIgnoreCase(action)) {
            // fileName is checked before filePath, so when both are missing only the fileName
            // message is returned.
            JSONObject params = event.getParam();
            String fileName = params.getString("fileName");
            String filePath = params.getString("filePath");


            if(!StringUtil.hasText(fileName)){
                JSONObject result = new JSONObject();

                result.put("success", false);
                result.put("message", "文件名不能为空");

                context.sendBridgeResult(result);


                return true;
            }

            if(!StringUtil.hasText(filePath)){
                JSONObject result = new JSONObject();

                result.put("success", false);
                result.put("message", "文件地址不能为空");

                context.sendBridgeResult(result);


                return true;
            }

            // No reply is sent after handing off to WXUtil.shareV2Pic.
            WXUtil.shareV2Pic(fileName, filePath);

            return true;
        }else if (WX_WORK_SHARE_MINI.equalsIgnoreCase(action)) {
            // username and path are required. description falls back to "", title to a fixed
            // default and miniProgramType to "0". appId, agentId and schema become "" when their
            // key is absent, instead of the null getString would give. hdImageData is passed on
            // unchecked.
            JSONObject params = event.getParam();
            String username = params.getString("username");
            String description = params.getString("description");
            String path = params.getString("path");
            String hdImageData = params.getString("hdImageData");
            String title = params.getString("title");
            String miniProgramType = params.getString("miniProgramType");
            String appId = params.containsKey("appId")?params.getString("appId"):"";
            String agentId = params.containsKey("agentId")?params.getString("agentId"):"";
            String schema = params.containsKey("schema")?params.getString("schema"):"";


            if(!StringUtil.hasText(username)){
                JSONObject result = new JSONObject();

                result.put("success", false);
                result.put("message", "小程序原始ID不能为空");

                context.sendBridgeResult(result);


                return true;
            }

            if(!StringUtil.hasText(description)){
                description = "";
            }

            if(!StringUtil.hasText(path)){
                JSONObject result = new JSONObject();

                result.put("success", false);
                result.put("message", "小程序路径不能为空");

                context.sendBridgeResult(result);


                return true;
            }

            if(!StringUtil.hasText(title)){
                title = "管家工作台";
            }

            if(!StringUtil.hasText(miniProgramType)){
                miniProgramType = "0";
            }

            // As with the picture share, no reply is sent once the share is handed to WXUtil.
            WXUtil.shareV2Mini(appId,agentId,schema,username,description, path, hdImageData,title, miniProgramType);

            return true;
        }

        // Returning false leaves actions not matched above for other handlers.
        return false;
    }

    private void sendDataWarpToWeb(String key) {
        H5Service h5Service = (H5Service) MPFramework.getExternalService(H5Service.class.getName());
        H5Page h5Page = h5Service.getTopH5Page();
        if (h5Page != null) {
            JSONObject result = new JSONObject();
            result.put("key", key);

            h5Page.getBridge().sendDataWarpToWeb("postUserFace", result, null);
        }
    }

    private void sendDataWarpToWeb(JSONObject result) {
        H5Service h5Service = (H5Service) MPFramework.getExternalService(H5Service.class.getName());
        H5Page h5Page = h5Service.getTopH5Page();
        if (h5Page != null) {
            h5Page.getBridge().sendDataWarpToWeb("nativeToTiny", result, null);
        }
    }
}
