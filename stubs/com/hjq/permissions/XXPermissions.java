package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XXPermissions: with(activity) starts a request, permission(name) adds to it,
 * request(callback) answers it; isGranted(context, permission) tells whether it is granted, and
 * startPermissionActivity(activity, permission) opens the system screen for it with REQUEST_CODE.
 */
public class XXPermissions {
    public static final int REQUEST_CODE = 1025;

    private final List<String> permissions = new ArrayList<>();
    private final Activity activity;

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    /**
     * Unlike XXPermissions, this never prompts the user: it only sorts by current state, calls
     * onGranted only when nothing is denied, and always passes doNotAskAgain false.
     */
    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (isGranted(activity, permission) ? granted : denied).add(permission);
        }
        if (denied.isEmpty()) callback.onGranted(granted, true);
        else callback.onDenied(denied, false);
    }

    public static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return Environment.isExternalStorageManager();
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void startPermissionActivity(Activity activity, String permission) {
        Intent intent = Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                ? new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
