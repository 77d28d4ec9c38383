package com.mpaas.mriver.base.view.proxy;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.ariver.app.api.activity.ActivityAnimBean;
import com.alibaba.ariver.integration.ipc.server.RVAppRecord;
import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Activity animation action proxy
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
@DefaultImpl("com.mpaas.mriver.integration.proxy.DefaultActivityAnimProxy")
public interface ActivityAnimBeanProxy extends Proxiable {
    /**
     * @param context Context
     * @param appRecord RVAppRecord
     * @param bundle startApp bundle
     * @return ActivityAnimBean{@link ActivityAnimBean}
     */
    ActivityAnimBean getAnimBean(Context context, RVAppRecord appRecord,
                                 Bundle bundle);
}
