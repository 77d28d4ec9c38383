/*
 * Calls HomeActivity.update only once external-storage read and write permissions are held.
 * updateWithPermissionCheck calls update at once if they are already granted, or requests them
 * with code 0. HomeActivity must forward its permission results to onRequestPermissionsResult,
 * which calls update when the results verify as granted and showRecordDenied otherwise.
 */
package com.garnerix.ykq.house;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class HomeActivityPermissionsDispatcher {
  /**
   * Request code that ties the system's answer back to this permission request.
   */
  private static final int REQUEST_UPDATE = 0;

  private static final String[] PERMISSION_UPDATE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private HomeActivityPermissionsDispatcher() {
  }

  static void updateWithPermissionCheck(HomeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_UPDATE)) {
      target.update();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_UPDATE, REQUEST_UPDATE);
    }
  }

  /**
   * Only REQUEST_UPDATE is handled; any other request code falls through to default and does
   * nothing.
   */
  static void onRequestPermissionsResult(HomeActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_UPDATE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.update();
      } else {
        target.showRecordDenied();
      }
      break;
      default:
      break;
    }
  }
}
