package com.mivebex.tool.entity;

/**
 * A file of shared storage: name, path, size text and the icon of its kind.
 */
public class FileBean {
    private final String name;
    private final String path;
    private final String size;
    private final int iconId;

    public FileBean(String name, String path, String size, int iconId) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.iconId = iconId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getSize() {
        return size;
    }

    public int getIconId() {
        return iconId;
    }
}
