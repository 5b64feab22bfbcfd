package com.mivebex.tool.util;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import g.d.a.d_2;
import g.d.a.j_2;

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
        j_2 request = j_2.m(activity);
        for (String permission : permissions) request.g(permission);
        request.h(new d_2() {
            @Override
            public void a(List<String> granted, boolean allGranted) {
                if (allGranted) callback.onGranted();
            }

            @Override
            public void b(List<String> denied, boolean doNotAskAgain) {
                new QMUIDialog.MessageDialogBuilder(activity)
                        .setMessage("未授予相关权限")
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction("去授权", (dialog, index) -> {
                            dialog.dismiss();
                            j_2.l(activity, denied.get(0));
                        })
                        .show();
            }
        });
    }
}
