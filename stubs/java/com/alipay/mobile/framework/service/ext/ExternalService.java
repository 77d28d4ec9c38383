// Stand-in for the mPaaS framework's external-service base (com.alipay.mobile.framework, not public).
package com.alipay.mobile.framework.service.ext;

import android.os.Bundle;

public abstract class ExternalService {

    protected abstract void onCreate(Bundle bundle);

    protected abstract void onDestroy(Bundle bundle);
}
