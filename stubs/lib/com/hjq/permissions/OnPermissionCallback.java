package com.hjq.permissions;

import java.util.List;

/** Stand-in for XXPermissions' callback: what was granted, and whether that was all. */
public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
