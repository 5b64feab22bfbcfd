/*
 * Single Robolectric test that gets the launch intent from the package manager, loads the named
 * activity class reflectively and runs it through setup(). Screenshots.capture then draws the
 * activity to a PNG, and the test prints the class name and the file's absolute path. NATIVE
 * graphics mode is set on the class because the capture needs real drawing.
 */
package com.mivebex.tool;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import org.robolectric.RuntimeEnvironment;
import android.content.Context;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Starts" the app under Robolectric: resolves the LAUNCHER activity from the manifest,
 * runs it to RESUMED and writes target/screenshots/launcher.png.
 *   mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage returns null when no activity in the manifest has the MAIN
        // action and LAUNCHER category, so the test fails here with that message.
        assertNotNull("no LAUNCHER activity in manifest", intent);
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives the activity through create, start, resume and making it visible before
        // the capture.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        File png = Screenshots.capture(activity, "launcher");
        System.out.println("Launched " + cls.getName() + " -> " + png.getAbsolutePath());
    }
}
