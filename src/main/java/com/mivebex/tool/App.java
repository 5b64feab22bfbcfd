/*
 * Keeps the application in a static field so other code can reach a context, and records the
 * shared storage root in AppConstants.rootPath when the app starts.
 */
package com.mivebex.tool;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.mivebex.tool.config.AppConstants;

public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        AppConstants.rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static Context getContext() {
        return context;
    }
}
