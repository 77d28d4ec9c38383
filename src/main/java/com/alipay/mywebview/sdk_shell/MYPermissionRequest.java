package com.alipay.mywebview.sdk_shell;

import android.net.Uri;

import com.alipay.mywebview.sdk.PermissionRequest;

/**
 * Presents an sdk PermissionRequest as the android.webkit.PermissionRequest the AP client expects.
 * Grants and denials go straight to the wrapped request.
 */
class MYPermissionRequest extends android.webkit.PermissionRequest {
    private final PermissionRequest mRequest;

    MYPermissionRequest(PermissionRequest request) {
        mRequest = request;
    }

    @Override
    public Uri getOrigin() {
        return mRequest.getOrigin();
    }

    @Override
    public String[] getResources() {
        return mRequest.getResources();
    }

    @Override
    public void grant(String[] resources) {
        mRequest.grant(resources);
    }

    @Override
    public void deny() {
        mRequest.deny();
    }
}
