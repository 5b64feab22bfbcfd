package com.quexin.pickmedialib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for pickmedialib's media item: a file of shared storage with its size and duration;
 * type 1 image, 2 video, 3 audio.
 */
public class MediaModel implements Parcelable {
    private final String name;
    private final String path;
    private final long size;
    private final String sizeText;
    private final String duration;
    private final int type;

    public MediaModel(String name, String path, long size, String duration, int type) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.sizeText = MediaUtils.formatSize(size);
        this.duration = duration;
        this.type = type;
    }

    private MediaModel(Parcel in) {
        name = in.readString();
        path = in.readString();
        size = in.readLong();
        sizeText = in.readString();
        duration = in.readString();
        type = in.readInt();
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getSizeText() {
        return sizeText;
    }

    public String getDuration() {
        return duration;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeString(sizeText);
        dest.writeString(duration);
        dest.writeInt(type);
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
