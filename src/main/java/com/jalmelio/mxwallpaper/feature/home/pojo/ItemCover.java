package com.jalmelio.mxwallpaper.feature.home.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image: a cover, a preview or a picture to set.
 */
public class ItemCover implements Parcelable {
    public String url;
    public String mime;
    public int width;
    public int height;

    public ItemCover() {
    }

    public ItemCover(String url) {
        this.url = url;
    }

    protected ItemCover(Parcel in) {
        url = in.readString();
        mime = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(mime);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return url;
    }

    public static final Creator<ItemCover> CREATOR = new Creator<ItemCover>() {
        @Override
        public ItemCover createFromParcel(Parcel in) {
            return new ItemCover(in);
        }

        @Override
        public ItemCover[] newArray(int size) {
            return new ItemCover[size];
        }
    };
}
