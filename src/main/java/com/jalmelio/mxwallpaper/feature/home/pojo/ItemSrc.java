package com.jalmelio.mxwallpaper.feature.home.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The file an item stands for: a video (duration above 0), a picture or a theme zip.
 */
public class ItemSrc implements Parcelable {
    public String url;
    public String mime;
    public String md5;
    public long size;
    /** Seconds; 0 for a picture. */
    public long duration;

    public ItemSrc() {
    }

    public ItemSrc(String url) {
        this.url = url;
    }

    protected ItemSrc(Parcel in) {
        url = in.readString();
        mime = in.readString();
        md5 = in.readString();
        size = in.readLong();
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(mime);
        dest.writeString(md5);
        dest.writeLong(size);
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return url;
    }

    public static final Creator<ItemSrc> CREATOR = new Creator<ItemSrc>() {
        @Override
        public ItemSrc createFromParcel(Parcel in) {
            return new ItemSrc(in);
        }

        @Override
        public ItemSrc[] newArray(int size) {
            return new ItemSrc[size];
        }
    };
}
