/*
 * Receives prepare-step status changes for an app, stamps timing data into the status, then
 * forwards it to the registered PrepareNotifyProxy and to APM logging.
 */
package com.mpaas.mriver.integration.proxy;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.prepare.PrepareStatus;
import com.alibaba.ariver.resource.api.prepare.RVPrepareStateProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.base.proxy.PrepareNotifyProxy;
import com.mpaas.mriver.base.util.MRTinyAppUtil;
import com.mpaas.mriver.integration.tracker.APMTracker;

@MpaasClassInfo(ExportJarName="unknown", BundleName="com-mpaas-mriver-mriver", Level="product", Product=":com-mpaas-mriver-mriver")
public class MRAppPrepareProxy
  implements RVPrepareStateProxy
{
  private static final String TAG = "MRAppPrepareProxy";
  
  public void notifyStatus(AppModel paramAppModel, PrepareStatus paramPrepareStatus)
  {
    // Timestamps are written only when the status and its start bundle exist; notification and
    // logging still run with a null status.
    if ((paramPrepareStatus != null) && (paramPrepareStatus.startParams != null))
    {
      long l = System.currentTimeMillis();
      // Step 7 additionally saves its time into the start bundle under mini_prep_f_ts.
      if (paramPrepareStatus.step == 7) {
        paramPrepareStatus.startParams.putLong("mini_prep_f_ts", l);
      }
      // A positive launch time is copied into startData under the step 0 key; each step then
      // stores its own wall-clock millis as a string under its step key, for example step 3 gets
      // the current time.
      if (BundleUtils.getLong(paramPrepareStatus.startParams, "miniapp_start_ts") > 0L) {
        paramPrepareStatus.startData.put(MRTinyAppUtil.generateKey(0), Long.toString(BundleUtils.getLong(paramPrepareStatus.startParams, "miniapp_start_ts")));
      }
      paramPrepareStatus.startData.put(MRTinyAppUtil.generateKey(paramPrepareStatus.step), Long.toString(l));
    }
    // A null app model is reported with an empty app id.
    RVProxy.get(PrepareNotifyProxy.class).notify(paramAppModel == null ? "" : paramAppModel.getAppId(), paramPrepareStatus);
    APMTracker.logNebulaTech(paramAppModel, paramPrepareStatus);
  }
}
