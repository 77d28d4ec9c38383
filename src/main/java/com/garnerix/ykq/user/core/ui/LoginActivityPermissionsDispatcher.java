/*
 * Runs LoginActivity.update only after storage, location and camera permissions are granted. If
 * all five are already held, update runs at once. Otherwise it requests them, and the result must
 * be passed to onRequestPermissionsResult, which runs update on a grant or showRecordDenied on a
 * refusal.
 */
package com.garnerix.ykq.user.core.ui;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LoginActivityPermissionsDispatcher {
    private static final String[] PERMISSION_UPDATE = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA"};
    /**
     * Matches a permission result to this request; results with other codes do nothing.
     */
    private static final int REQUEST_UPDATE = 0;

    private LoginActivityPermissionsDispatcher() {
    }

    static void updateWithPermissionCheck(LoginActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_UPDATE)) {
            target.update();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_UPDATE, REQUEST_UPDATE);
        }

    }

    static void onRequestPermissionsResult(LoginActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
        case REQUEST_UPDATE:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.update();
            } else {
                target.showRecordDenied();
            }
        default:
        }
    }
}
