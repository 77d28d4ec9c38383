// Stand-in for the mPaaS Tianyan SDK's service base (com.alipay.tianyan.mobilesdk.coco, not served): a plain Service.
package com.alipay.tianyan.mobilesdk.coco;

import android.app.Service;

public abstract class OreoServiceUnlimitedService extends Service {
}
