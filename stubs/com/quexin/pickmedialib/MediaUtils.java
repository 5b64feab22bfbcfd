package com.quexin.pickmedialib;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for pickmedialib's loader: finds the images, videos or audio files of shared storage on
 * a worker thread and answers the callback on the main thread; formats times and sizes.
 */
public class MediaUtils {
    private static final String[][] EXTENSIONS = {
            {},
            {"jpg", "jpeg", "png", "gif", "bmp", "webp"},
            {"mp4", "3gp", "mkv", "avi", "mov", "webm"},
            {"mp3", "wav", "aac", "m4a", "ogg", "flac", "amr"}
    };

    public interface Callback {
        void onResult(ArrayList<MediaModel> list);
    }

    public static void loadImages(Context context, Callback callback) {
        load(1, callback);
    }

    public static void loadVideos(Context context, Callback callback) {
        load(2, callback);
    }

    public static void loadAudios(Context context, Callback callback) {
        load(3, callback);
    }

    private static void load(int type, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<MediaModel> list = new ArrayList<>();
            collect(Environment.getExternalStorageDirectory(), type, list);
            main.post(() -> callback.onResult(list));
        }).start();
    }

    private static void collect(File dir, int type, ArrayList<MediaModel> list) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.getName().startsWith(".")) continue;
            if (file.isDirectory()) {
                collect(file, type, list);
            } else if (hasExtension(file.getName(), EXTENSIONS[type])) {
                String duration = type == 1 ? null : readDuration(file.getAbsolutePath());
                list.add(new MediaModel(file.getName(), file.getAbsolutePath(), file.length(), duration, type));
            }
        }
    }

    private static boolean hasExtension(String name, String[] extensions) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (lower.endsWith("." + extension)) return true;
        }
        return false;
    }

    private static String readDuration(String path) {
        long millis = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null) millis = Long.parseLong(value);
        } catch (RuntimeException ignored) {
            // Not a readable media file: its duration shows as 00:00.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        long seconds = millis / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String getFileTime(String path) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(new File(path).lastModified()));
    }

    public static String formatSize(long size) {
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.ROOT, "%.1fKB", size / 1024.0);
        if (size < 1024L * 1024 * 1024) return String.format(Locale.ROOT, "%.1fMB", size / 1024.0 / 1024);
        return String.format(Locale.ROOT, "%.1fGB", size / 1024.0 / 1024 / 1024);
    }
}
