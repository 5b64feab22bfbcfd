/*
 * Holds one row of a folder list in mutable fields, set one by one through setters. The time and
 * the count are kept as ready text, not as numbers.
 */
package com.mivebex.tool.entity;

import java.io.File;

/**
 * A row of the folder list: a file or folder with its time, its count of items and its icon.
 */
public class HomeFileModel {
    private String fileName;
    /**
     * The file itself. Its name and folder path are stored in their own fields and are not derived
     * from it.
     */
    private File file;
    private String folderPath;
    private String time;
    private String count;
    private int flag;
    private int icon;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
