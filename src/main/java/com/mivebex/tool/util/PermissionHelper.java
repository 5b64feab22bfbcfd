/*
 * Wraps XXPermissions. request adds each given permission, asks for them together and runs the
 * callback only when all are granted. On a denial a QMUI dialog offers to cancel or to open the
 * system's permission screen for the first denied permission.
 */
package com.mivebex.tool.util;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

/**
 * Asks for permissions; runs the callback once all are granted, and otherwise offers the system's
 * permission screen.
 */
public class PermissionHelper {

    public interface Callback {
        void onGranted();
    }

    public static void request(Activity activity, Callback callback, String... permissions) {
        XXPermissions request = XXPermissions.with(activity);
        for (String permission : permissions) request.permission(permission);
        request.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean allGranted) {
                // A partial grant runs nothing.
                if (allGranted) callback.onGranted();
            }

            @Override
            public void onDenied(List<String> denied, boolean doNotAskAgain) {
                new QMUIDialog.MessageDialogBuilder(activity)
                        .setMessage("未授予相关权限")
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction("去授权", (dialog, index) -> {
                            dialog.dismiss();
                            // Only the first denied permission is passed to the system permission
                            // screen.
                            XXPermissions.startPermissionActivity(activity, denied.get(0));
                        })
                        .show();
            }
        });
    }
}
