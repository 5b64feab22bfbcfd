/*
 * Walks shared storage recursively and collects files whose extension belongs to a known kind.
 * Each becomes a FileBean with its name, path, formatted size and the kind's icon. kindOf maps a
 * name to a kind through EXTENSIONS, and the type argument keeps one kind, or every known kind
 * when it is 0. A single instance is shared through getInstance.
 */
package com.mivebex.tool.data;

import android.content.Context;
import android.os.Environment;

import com.mivebex.tool.R;
import com.mivebex.tool.entity.FileBean;
import com.quexin.pickmedialib.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Finds the files of shared storage by kind: 1 文档, 2 压缩包, 3 安装包; 0 is every kind.
 */
public class FileRepository {
    /**
     * The row index is the kind number. Row 0 is empty, so no name maps to kind 0 through it.
     */
    private static final String[][] EXTENSIONS = {
            {},
            {"txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "wps"},
            {"zip", "rar", "7z", "tar", "gz"},
            {"apk"}
    };
    /**
     * Parallel to EXTENSIONS, indexed by kind.
     */
    private static final int[] ICONS = {0, R.mipmap.ic_doc, R.mipmap.ic_zip, R.mipmap.ic_apk};
    private static FileRepository instance;

    /**
     * Created lazily; synchronized so two threads calling at once get the same instance.
     */
    public static synchronized FileRepository getInstance(Context context) {
        if (instance == null) instance = new FileRepository();
        return instance;
    }

    public ArrayList<FileBean> getFiles(int type) {
        return getFilesByType(type);
    }

    public ArrayList<FileBean> getFilesByType(int type) {
        ArrayList<FileBean> list = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), type, list);
        return list;
    }

    private void collect(File dir, int type, ArrayList<FileBean> list) {
        File[] files = dir.listFiles();
        // listFiles gives null for folders that cannot be read, and those are skipped.
        if (files == null) return;
        for (File file : files) {
            // Hidden names are skipped, folders included, so their contents are never searched.
            if (file.getName().startsWith(".")) continue;
            if (file.isDirectory()) {
                collect(file, type, list);
                continue;
            }
            int kind = kindOf(file.getName());
            // Files of no known kind are dropped even for type 0: photo.jpg gives kind 0.
            if (kind != 0 && (type == 0 || type == kind)) {
                list.add(new FileBean(file.getName(), file.getAbsolutePath(),
                        MediaUtils.formatSize(file.length()), ICONS[kind]));
            }
        }
    }

    private static int kindOf(String name) {
        // Lower-cased so NOTE.PDF matches pdf; Locale.ROOT avoids locale-specific case rules.
        String lower = name.toLowerCase(Locale.ROOT);
        for (int kind = 1; kind < EXTENSIONS.length; kind++) {
            for (String extension : EXTENSIONS[kind]) {
                // The dot is part of the match, so a name that is just "apk" does not count. The
                // first matching kind wins: a.tar.gz ends with .gz and is kind 2.
                if (lower.endsWith("." + extension)) return kind;
            }
        }
        return 0;
    }
}
