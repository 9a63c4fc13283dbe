/*
 * Carries one previewable item (title, id, selection flag, cover, source and note) between screens
 * as a Parcelable Intent extra. writeToParcel and the private Parcel constructor must handle the
 * fields in the same order, because a Parcel is read back by position. CREATOR is what Android
 * calls to rebuild the object.
 */
package com.jalmelio.mxwallpaper.feature.preview;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmelio.mxwallpaper.feature.home.pojo.ItemCover;
import com.jalmelio.mxwallpaper.feature.home.pojo.ItemSrc;

public class PreviewInfo implements Parcelable {


    public String title;
    public String id;
    public boolean selected;

    public ItemCover cover;
    public ItemSrc src;
    public String note;

    public PreviewInfo() {
    }


    /**
     * Leaves out selected, src and note.
     */
    @Override public String toString() {
        return "PreviewInfo{" +
            "title='" + title + '\'' +
            ", id='" + id + '\'' +
            ", cover=" + cover +
            '}';
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.id);
        // The flag travels as 1 or 0 and is read back as true for any value above 0.
        dest.writeInt(this.selected ? 1 : 0);
        dest.writeParcelable(this.cover, flags);
        dest.writeParcelable(this.src, flags);
        dest.writeString(this.note);
    }

    private PreviewInfo(Parcel in) {
        this.title = in.readString();
        this.id = in.readString();
        this.selected = in.readInt() > 0;
        // Nested Parcelables are rebuilt with their own class's loader.
        this.cover = in.readParcelable(ItemCover.class.getClassLoader());
        this.src = in.readParcelable(ItemSrc.class.getClassLoader());
        this.note = in.readString();
    }

    public static final Creator<PreviewInfo> CREATOR = new Creator<PreviewInfo>() {
        @Override public PreviewInfo createFromParcel(Parcel source) {return new PreviewInfo(source);}

        @Override public PreviewInfo[] newArray(int size) {return new PreviewInfo[size];}
    };
}
