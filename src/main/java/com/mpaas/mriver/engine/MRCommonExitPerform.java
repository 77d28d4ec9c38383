/*
 * Exit handling that can run a blank-screen DSL check on the page's web view before completing the
 * exit callback with false. The check runs only when the remote config
 * "h5_logNewBlankScreenConfig" enables it for the App's id and supplies a script; otherwise the
 * callback fires at once. A flag blocks overlapping checks. An AtomicBoolean lets whichever
 * arrives first, the checker result or a main-thread timeout, complete the exit.
 */
package com.mpaas.mriver.engine;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.model.ExitCallback;
import com.alibaba.ariver.engine.api.common.CommonExitPerform;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.api.track.EventTrackStore;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.base.util.H5PatternHelper;
import com.mpaas.mriver.base.util.MRTinyAppUtil;
import com.mpaas.mriver.integration.point.DSLCheckCallback;
import com.mpaas.mriver.integration.point.WhiteScreenCheckPoint;

import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriverengine", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriverengine")
public class MRCommonExitPerform extends CommonExitPerform {

    private static final String TAG = "MRCommonExitPerform";

    private MRRender mRender;
    
    private Page mPage;

    /**
     * True from the start of a DSL check until its result arrives. While it is set, new exit
     * requests return without ever calling their own callback.
     */
    private boolean waitCheckDsl;

    public MRCommonExitPerform(MRRender render, Page page) {
        super(render);
        mRender = render;
        mPage = page;
    }


    @Override
    protected void checkDslErrorAndExit(ExitCallback callback) {
        if (waitCheckDsl) {
            return;
        }
        RVConfigService configService = RVProxy.get(RVConfigService.class);


        // The keys read are "enable", "appId" and "script"; a missing or empty object means no
        // check.
        JSONObject config = configService.getConfigJSONObject("h5_logNewBlankScreenConfig");


        App app = mPage.getApp();
        if (config == null || config.isEmpty() || app == null) {
            callback.afterProcess(false);
            return;
        }


        String enable = JSONUtils.getString(config, "enable");
        String appIdConfig = JSONUtils.getString(config, "appId");


        // The script is cached in a static field shared by all instances. The first non-empty
        // value read is kept, so later changes to "script" in the config are not picked up.
        if(TextUtils.isEmpty(MRTinyAppUtil.dslJs)){
            MRTinyAppUtil.dslJs = JSONUtils.getString(config, "script");
        }

        // All of these must hold for the check to run: enable equals "yes" ignoring case, the App
        // id is non-empty and matches the appId pattern via H5PatternHelper.matchRegex, and a
        // script is cached. For example, enable "YES" passes, while "true" exits at once.
        if (TextUtils.isEmpty(enable) || TextUtils.isEmpty(appIdConfig)
                || TextUtils.isEmpty(app.getAppId()) || !"yes".equalsIgnoreCase(enable)
                || !H5PatternHelper.matchRegex(appIdConfig, app.getAppId())

                ||TextUtils.isEmpty(MRTinyAppUtil.dslJs)

        ) {

            callback.afterProcess(false);
            return;
        }



        // Set before the check starts, so a second exit request during the check is dropped.
        waitCheckDsl = true;
        // Shared by the checker callback and the timeout. compareAndSet lets only the first of
        // them to arrive call afterProcess.
        final AtomicBoolean exitDone = new AtomicBoolean(false);
        //检查是否dsl白屏
        ((WhiteScreenCheckPoint) ExtensionPoint.as(WhiteScreenCheckPoint.class).node(mPage).create())
                .checkDSLError(mPage, mRender.getWebView(), true, new DSLCheckCallback() {
                    @Override
                    public void onDSLCheckFinish(boolean needNotify) {


                        // Cleared before completing, so the timeout's own test also sees false and
                        // skips.
                        waitCheckDsl = false;

                        // needNotify only leads to a log line here; the exit result is false
                        // either way.
                        if (needNotify && !mPage.getData(EventTrackStore.class, true).isShowLoading) {
                            RVLogger.d(TAG, "not show loading");
                        }

                        if (exitDone.compareAndSet(false, true)) {
                            callback.afterProcess(false);
                        }

                    }
                });
        //最多等500ms就退出
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // If the check has already returned, waitCheckDsl is false and exitDone is true,
                // so this does nothing.
                if(waitCheckDsl && exitDone.compareAndSet(false, true)){
                    RVLogger.d(TAG, "check dsl overtime : " + waitCheckDsl);
                    callback.afterProcess(false);
                }

            }
        },500L);

    }

    @Override
    protected boolean needCollectDestroyJsApi() {
        // Returns false unconditionally, and the matching handleCollectedApi hook below is a
        // no-op.
        return false;
    }

    @Override
    protected void handleCollectedApi(String apiName, JSONObject collectApiJSONStr) {
    }


    /**
     * The answer is taken directly from MRTinyAppUtil.isCloseCheckDsl, with no other condition.
     */
    @Override
    protected boolean needCheckDslError() {
        // 判断是否关闭检测白屏逻辑
        return MRTinyAppUtil.isCloseCheckDsl();
    }
}
