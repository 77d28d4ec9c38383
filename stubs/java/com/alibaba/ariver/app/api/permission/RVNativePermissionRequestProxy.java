// Stand-in for the Ariver app module of mPaaS (com.alibaba.ariver, not public): asks the system for runtime
// permissions and hands the activity's result back to the waiting callback.
package com.alibaba.ariver.app.api.permission;

import android.app.Activity;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface RVNativePermissionRequestProxy extends Proxiable {
    void requestPermissions(Activity activity, String[] permissions, IPermissionRequestCallback callback);

    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
