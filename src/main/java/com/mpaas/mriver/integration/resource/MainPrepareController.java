/*
 * Final prepare controller that binds the given context and callback when constructed, then
 * decides how a failed prepare ends. moveToError lets the base class handle the error first.
 * Unless that left the error intercepted, it starts on an http degrade URL, aborts and opens any
 * other degrade URL, reports the failure, or starts on a generated error page. onGetAppInfo stores
 * the entry info derived from the app model in the context after base handling.
 */
package com.mpaas.mriver.integration.resource;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppInfoScene;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareException;
import com.alibaba.ariver.resource.content.ResourceUtils;
import com.alibaba.ariver.resource.prepare.controller.BasePrepareController;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product",
  Product = ":com-mpaas-mriver-mriver")
public final class MainPrepareController extends BasePrepareController {
  private static final String TAG = "Ariver:MainPrepareController";
  /**
   * Error codes put into the error page URL: 50002 when the start is a dev source, 1001 otherwise.
   */
  private static final int NORMAL_ERROR_CODE = 1001;
  private static final int DEBUG_ERROR_CODE = 50002;
  /**
   * Formatted with the app id and a code, e.g. app id 2021 from a normal start gives
   * "...?appId=2021&errorCode=1001".
   */
  private static final String APP_INFO_EMPTY_URL = "https://render.alipay.com/p/s/tinyapperror/?appId=%s&errorCode=%d";
  private AtomicBoolean firstMoveToNext = new AtomicBoolean(true);

  public MainPrepareController(PrepareContext context, PrepareCallback prepareCallback) {
    bindContext(context, prepareCallback);
  }

  @Override
  public final void moveToError(PrepareException e) {
    // Base handling runs first so that errorIntercepted is read afterwards; when it is set, this
    // method adds nothing.
    super.moveToError(e);
    if (errorIntercepted) {
      return;
    }
    if (!TextUtils.isEmpty(context.degradeUrl)) {
      RVLogger.d(TAG, "moveToError with degradeUrl: " + context.degradeUrl);
      // Covers both http and https. Such a URL finishes the prepare with the URL as the start
      // page. Any other degrade URL aborts the prepare and is handed to the environment service to
      // open.
      if (context.degradeUrl.startsWith("http")) {
        Bundle bundle = new Bundle();
        bundle.putString("url", context.degradeUrl);
        bundle.putBoolean("startWithDegradeUrl", true);
        callback.prepareFinish(context.getPrepareData(), context.getAppModel(), bundle, context.getSceneParams());
      } else {
        callback.prepareAbort();
        RVProxy.get(RVEnvironmentService.class).openUrl(context.degradeUrl);
      }
      return;
    }
    // without degradeUrl, open the error page instead
    if (e.isNeedShowFail()) {
      callback.prepareFail(context.getPrepareData(), e);
    } else {
      String appId = context.getAppId();
      String tipUrl;
      if (AppInfoScene.isDevSource(context.getStartParams())) {
        tipUrl = String.format(Locale.getDefault(), APP_INFO_EMPTY_URL, appId, DEBUG_ERROR_CODE);
      } else {
        tipUrl = String.format(Locale.getDefault(), APP_INFO_EMPTY_URL, appId, NORMAL_ERROR_CODE);
      }
      Bundle bundle = new Bundle();
      bundle.putString("url", tipUrl);
      bundle.putBoolean("startWithDegradeUrl", true);
      callback.prepareFinish(context.getPrepareData(), context.getAppModel(), bundle, context.getSceneParams());
    }
  }

  @Override
  public final void onGetAppInfo(AppModel appInfoModel) {
    super.onGetAppInfo(appInfoModel);
    // Must follow the super call, which processes the app info before the entry info is derived
    // from the same model.
    context.setEntryInfo(ResourceUtils.getEntryInfo(appInfoModel));
  }
}
