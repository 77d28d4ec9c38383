/*
 * Exposes native actions to mini-program JavaScript through the bridge extension: each
 * @ActionFilter method is one action, its arguments are injected by the binding annotations, and
 * its reply goes back through the BridgeCallback. The actions named by the constants below are
 * registered under those strings. postUserInfo and tinyToNative carry no explicit name in their
 * annotation. Replies are built as fastjson JSONObjects, and validation failures are reported as
 * {"success": false, "message": ...}. State is read from SPUtils and the application instance
 * rather than held in fields, so each call is independent.
 */
package com.fenritor.app.common.utils;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingExecutor;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingId;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.SimpleBridgeExtension;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.fenritor.app.base.BasicApplication;
import com.fenritor.app.base.util.SPUtils;
import com.fenritor.app.base.util.StringUtil;

import java.util.concurrent.Executor;

public class MyJSApiPlugin2 extends SimpleBridgeExtension {
    public static final String POST_USER_INFO = "postUserInfo";
    public static final String WX_WORK_SHARE_PIC = "xy.wxWorkSharePic";
    public static final String WX_WORK_SHARE_MINI = "xy.wxWorkShareMini";

    public static final String CALL_FACE_CLOCK = "xy.callFaceClock";

    public static final String EXIT_LOGIN = "xy.exitLogin";

    private final String TAG="MyJSApiPlugin2";

    @ActionFilter
    public void tinyToNative(@BindingId String id,
                             @BindingNode(App.class) App app,
                             @BindingNode(Page.class) Page page,
                             @BindingApiContext ApiContext apiContext,
                             @BindingExecutor(ExecutorType.UI) Executor executorUi,
                             @BindingRequest JSONObject data,
                             @BindingParam("param1") String param1,
                             @BindingParam("param2") String param2,
                             @BindingCallback BridgeCallback callback) {
        // Calls toString() directly on app, page, apiContext and the UI executor, so this line
        // assumes the bridge bound all four non-null.
        Log.d(TAG, "id: " + id
                + "\napp: " + app.toString()
                + "\npage: " + page.toString()
                + "\napiContext: " + apiContext.toString()
                + "\nexecutor: " + executorUi.toString());
        RVLogger.d(TAG, JSONUtils.toString(data));
        JSONObject result = BridgeResponse.SUCCESS.get();
        // String concatenation prints a missing param1 or param2 as "null" rather than failing.
        result.put("message", "客户端接收到参数：" + param1 + ", " + param2 + "\n" + "返回 Demo 当前包名：" + apiContext.getActivity().getPackageName());
        callback.sendJSONResponse(result);
    }

    /**
     * 发送用户数据到小程序
     */
    @ActionFilter
    public void postUserInfo(@BindingCallback BridgeCallback callback) {
        Log.d(TAG, "postUserInfo");
        // Each field is read from SPUtils with a default: "" for strings, 0 for the two int
        // fields, and false for isF. The (int) and (boolean) casts unbox the stored Object, so a
        // value saved under one of those keys with a different type throws ClassCastException.
        JSONObject result = new JSONObject();
        // 登录账号
        result.put("adAccount",SPUtils.get(BasicApplication.getInstance(),"account","").toString());
        // 密码
        result.put("password",SPUtils.get(BasicApplication.getInstance(),"pwd","").toString());
        // 人员姓名
        result.put("name",SPUtils.get(BasicApplication.getInstance(),"username","").toString());
        // 部门名称
        result.put("orgName",SPUtils.get(BasicApplication.getInstance(),"orgName","").toString());
        // 人脸认证状态
        result.put("isVerification",(int) SPUtils.get(BasicApplication.getInstance(),"isVerification",0));
        // 考勤类型
        result.put("clockInType",(int) SPUtils.get(BasicApplication.getInstance(),"clockInType",0));
        // 职位名称
        result.put("positionName",SPUtils.get(BasicApplication.getInstance(),"positionName","").toString());
        // 是否开启定时上传
        result.put("isF",(boolean) SPUtils.get(BasicApplication.getInstance(),"isF",false));
        // The reply is sent synchronously, on the thread the bridge invoked this action on.
        callback.sendJSONResponse(result);
    }

    /**
     * 打开人脸识别
     */
    @ActionFilter(CALL_FACE_CLOCK)
    public void callFaceClock(@BindingCallback BridgeCallback callback) {
        Log.d(TAG, "xy.callFaceClock");

        // navigation() is called without a Context and only requests the route, so the success
        // reply below is sent before the face check has run or reported any outcome.
        ARouter.getInstance().build("/silent/SilentLivenessActivity")
                .withString("KEY_CERTIFICATION_STATUS", "faceContrast")
                .navigation();
        callback.sendJSONResponse(BridgeResponse.SUCCESS.get());
    }


    /**
     * 分享图片到企业微信
     */
    @ActionFilter(WX_WORK_SHARE_PIC)
    public void wxWorkSharePic(@BindingParam("fileName") String fileName,
                               @BindingParam("filePath") String filePath,
                               @BindingCallback BridgeCallback callback)  {
        Log.d(TAG, "xy.wxWorkSharePic");

        // Checks fileName before filePath, so when both are blank only the file-name message is
        // returned. The early return skips the share.
        if (!StringUtil.hasText(fileName)){
            JSONObject result = new JSONObject();
            result.put("success", false);
            result.put("message", "文件名不能为空");
            callback.sendJSONResponse(result);
            return;
        }

        if (!StringUtil.hasText(filePath)){
            JSONObject result = new JSONObject();
            result.put("success", false);
            result.put("message", "文件地址不能为空");
            callback.sendJSONResponse(result);
            return;
        }

        // Reached only when both values have text. They are passed to WXUtil.shareV2Pic as
        // received.
        WXUtil.shareV2Pic(fileName,filePath);

    }

    /**
     * 分享小程序到企业微信
     */
    @ActionFilter(WX_WORK_SHARE_MINI)
    public void wxWorkShareMini(@BindingParam("username") String username,
                                @BindingParam("description") String description,
                                @BindingParam("path") String path,
                                @BindingParam("hdImageData") String hdImageData,
                                @BindingParam("title") String title,
                                @BindingParam("miniProgramType") String miniProgramType,
                                @BindingParam("appId") String appId,
                                @BindingParam("agentId") String agentId,
                                @BindingParam("schema") String schema,
                                @BindingCallback BridgeCallback callback)  {
        Log.d(TAG, "xy.wxWorkShareMini");

        // username and path are the only required inputs; each missing one gets its own failure
        // reply. description, title and miniProgramType fall back to defaults below, while
        // hdImageData, appId, agentId and schema pass through unchecked, possibly null.
        if (!StringUtil.hasText(username)){
            JSONObject result = new JSONObject();
            result.put("success", false);
            result.put("message", "小程序原始ID不能为空");
            callback.sendJSONResponse(result);
            return;
        }

        if (!StringUtil.hasText(description)){
            description = "";
        }

        if (!StringUtil.hasText(path)){
            JSONObject result = new JSONObject();
            result.put("success", false);
            result.put("message", "小程序路径不能为空");
            callback.sendJSONResponse(result);
            return;
        }

        if (!StringUtil.hasText(title)){
            title = "管家工作台";
        }

        // The type is passed on as a string, so the default is the text "0", not a number.
        if (!StringUtil.hasText(miniProgramType)){
            miniProgramType = "0";
        }

        WXUtil.shareV2Mini(appId,agentId,schema,username,description,path,hdImageData,title,miniProgramType);

    }


}
