/*
 * Renders an activity's decor view into an ARGB_8888 bitmap and saves it as a PNG file, returning
 * that file. Pending main-looper work runs first, and a view that is not yet laid out is measured
 * and laid out at the display's size so the bitmap is never 0 by 0.
 */
package com.mivebex.tool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Draws an activity's decor view into a Bitmap and writes it as PNG. Needs @GraphicsMode(NATIVE). */
public final class Screenshots {
    private Screenshots() {}

    public static File capture(Activity activity, String name) throws IOException {
        // Runs posted main-looper work so the drawing shows the latest state of the views.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth(), h = root.getHeight();
        if (w == 0 || h == 0) {   // not laid out yet: lay out at the display size
            android.util.DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            w = dm.widthPixels; h = dm.heightPixels;
            // EXACTLY specs force the view to the full display size regardless of its layout
            // params.
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screenshot.dir system property overrides the folder; the default is relative to the
        // working directory.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect; a false return from compress
            // becomes an IOException, and the try block closes the stream either way.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) throw new IOException("compress failed");
        }
        return out;
    }
}
