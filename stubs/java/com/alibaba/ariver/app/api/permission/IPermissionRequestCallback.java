// Stand-in for the Ariver app module of mPaaS (com.alibaba.ariver, not public): the answer to a runtime-permission request.
package com.alibaba.ariver.app.api.permission;

public interface IPermissionRequestCallback {
    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
