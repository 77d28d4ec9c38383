/*
 * Stand-in for XXPermissions (com.github.getActivity, served only from JitPack): the callback the
 * app passes as a lambda to XXPermissions.request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
