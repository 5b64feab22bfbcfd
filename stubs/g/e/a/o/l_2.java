package g.e.a.o;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for QMUI's status bar helper (minified name): m(activity) a light bar with dark icons,
 * l(activity) a dark bar with light icons.
 */
public class l_2 {

    public static void m(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void l(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.BLACK);
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
    }
}
