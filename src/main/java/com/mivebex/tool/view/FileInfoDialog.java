/*
 * Holds one file's name, path and size, filled from either a picked media entry or a file entry,
 * and shows them in a message dialog. The time line comes from MediaUtils.getFileTime(path) when
 * the dialog opens. Whichever setter ran last decides what show() displays.
 */
package com.mivebex.tool.view;

import android.content.Context;

import com.mivebex.tool.entity.FileBean;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.MediaUtils;

/**
 * Shows a file's name, path, size and time.
 */
public class FileInfoDialog {
    private final Context context;
    private String name;
    private String path;
    private String size;

    public FileInfoDialog(Context context) {
        this.context = context;
    }

    public void setModel(MediaModel model) {
        name = model.getName();
        path = model.getPath();
        size = model.getSizeText();
    }

    public void setFile(FileBean file) {
        name = file.getName();
        path = file.getPath();
        size = file.getSize();
    }

    public void show() {
        // FilesTest checks that the message starts with the name line and then the path line, so
        // changing their order or labels breaks that check.
        new QMUIDialog.MessageDialogBuilder(context)
                .setMessage("名称：" + name + "\n路径：" + path + "\n大小：" + size + "\n时间：" + MediaUtils.getFileTime(path))
                .addAction("确定", (dialog, index) -> dialog.dismiss())
                .show();
    }
}
