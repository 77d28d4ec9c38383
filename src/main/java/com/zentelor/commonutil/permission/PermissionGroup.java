package com.zentelor.commonutil.permission;

import android.Manifest;

/**
 * Runtime permissions requested together.
 */
public final class PermissionGroup {

    /** Taking a photo and reading / saving pictures. */
    public static final String[] TAKE_PHOTO = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermissionGroup() {
    }
}
