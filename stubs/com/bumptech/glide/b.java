package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.p.f_2;

import java.io.File;

/**
 * Stand-in for Glide's entry and request builder, under the minified names the app calls:
 * t(context) starts a request, t(file) or u(path) gives the source, S(res) the placeholder, and
 * r0(view) decodes the image into the view, or shows the placeholder when it can't.
 */
public class b {
    private static final int MAX_SIDE = 512;
    private String path;
    private int placeholder;

    public static b t(Context context) {
        return new b();
    }

    public b t(File file) {
        return u(file == null ? null : file.getAbsolutePath());
    }

    public b u(String path) {
        this.path = path;
        return this;
    }

    public b S(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public b a(f_2 options) {
        return this;
    }

    public void r0(ImageView view) {
        Bitmap bitmap = null;
        if (path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_SIDE);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        if (bitmap != null) view.setImageBitmap(bitmap);
        else view.setImageResource(placeholder);
    }
}
