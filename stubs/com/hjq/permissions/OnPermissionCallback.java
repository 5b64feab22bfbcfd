package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions' callback: onGranted(granted, all granted), onDenied(denied, never
 * ask again).
 */
public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
