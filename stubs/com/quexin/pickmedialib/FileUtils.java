package com.quexin.pickmedialib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for pickmedialib's file helpers: copy, move and delete files and folders, each telling
 * whether it worked.
 */
public class FileUtils {

    public static boolean copyFile(String srcPath, String dstPath) {
        File dst = new File(dstPath);
        if (new File(srcPath).getAbsoluteFile().equals(dst.getAbsoluteFile())) return false;
        File parent = dst.getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyDir(String srcPath, String dstPath) {
        File src = new File(srcPath);
        File[] files = src.listFiles();
        // A folder is not copied into itself.
        if (files == null || (dstPath + "/").startsWith(src.getAbsolutePath() + "/")) return false;
        File dst = new File(dstPath);
        if (!dst.isDirectory() && !dst.mkdirs()) return false;
        for (File file : files) {
            String target = dstPath + "/" + file.getName();
            boolean copied = file.isDirectory()
                    ? copyDir(file.getAbsolutePath(), target)
                    : copyFile(file.getAbsolutePath(), target);
            if (!copied) return false;
        }
        return true;
    }

    public static boolean moveFile(File src, String dstPath) {
        File dst = new File(dstPath);
        if (!src.exists() || dst.exists()) return false;
        if (src.renameTo(dst)) return true;
        boolean copied = src.isDirectory()
                ? copyDir(src.getAbsolutePath(), dstPath)
                : copyFile(src.getAbsolutePath(), dstPath);
        return copied && (src.isDirectory() ? deleteDir(src.getAbsolutePath()) : deleteFile(src.getAbsolutePath()));
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    public static boolean deleteDir(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files == null) return false;
        for (File file : files) {
            boolean deleted = file.isDirectory() ? deleteDir(file.getAbsolutePath()) : file.delete();
            if (!deleted) return false;
        }
        return dir.delete();
    }
}
