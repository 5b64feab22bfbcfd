package g.d.a;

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
 * Stand-in for XXPermissions (minified name): m(activity) starts a request, g(permission) adds to
 * it, h(callback) answers it; d(context, permission) tells whether it is granted, and l(activity,
 * permission) opens the system screen for it with request code 1025.
 */
public class j_2 {
    private final List<String> permissions = new ArrayList<>();
    private final Activity activity;

    private j_2(Activity activity) {
        this.activity = activity;
    }

    public static j_2 m(Activity activity) {
        return new j_2(activity);
    }

    public j_2 g(String permission) {
        permissions.add(permission);
        return this;
    }

    public void h(d_2 callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (d(activity, permission) ? granted : denied).add(permission);
        }
        if (denied.isEmpty()) callback.a(granted, true);
        else callback.b(denied, false);
    }

    public static boolean d(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return Environment.isExternalStorageManager();
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void l(Activity activity, String permission) {
        Intent intent = Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                ? new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 1025);
    }
}
