/*
 * Carries one effect's display and download details, plus the category key it was picked from,
 * between Android components as a Parcelable. It is built from an EffectPojo, written field by
 * field into a Parcel, and rebuilt by CREATOR through the Parcel constructor, which must read in
 * the same order the write method wrote.
 */
package com.jalmelio.mxwallpaper.feature.finger.page;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.jalmelio.mxwallpaper.feature.finger.pojo.EffectPojo;

public class EffectInfoWrapper implements Parcelable {
    public final String categoryKey;
    public final String effectId;
    public final int template;
    public final String preview;
    public final String fileUrl;
    public final String fileMd5;
    public final boolean isNew;
    public final boolean isAd;

    /**
     * Copies eight values from the pojo; effectPojo must be non-null, and its other fields are
     * left behind.
     */
    public EffectInfoWrapper(String categoryKey, EffectPojo effectPojo) {
        this.categoryKey = categoryKey;
        this.effectId = effectPojo.id;
        this.template = effectPojo.template;
        this.preview = effectPojo.preview;
        this.fileUrl = effectPojo.fileUrl;
        this.fileMd5 = effectPojo.fileMd5;
        this.isNew = effectPojo.isNew;
        this.isAd = effectPojo.isAd;
    }

    @NonNull
    @Override
    public String toString() {
        return "EffectInfoWrapper{" +
                "categoryKey='" + categoryKey + '\'' +
                ", id='" + effectId + '\'' +
                ", template=" + template +
                ", preview='" + preview + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", fileMd5='" + fileMd5 + '\'' +
                ", isNew=" + isNew +
                ", isAd=" + isAd +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: the Parcel constructor reads the same eight values in
        // this order, so any field added or moved must change both places.
        dest.writeString(this.categoryKey);
        dest.writeString(this.effectId);
        dest.writeInt(this.template);
        dest.writeString(this.preview);
        dest.writeString(this.fileUrl);
        dest.writeString(this.fileMd5);
        // Booleans go out as one byte each, 1 for true and 0 for false.
        dest.writeByte((byte) (this.isNew ? 1 : 0));
        dest.writeByte((byte) (this.isAd ? 1 : 0));
    }

    public EffectInfoWrapper(Parcel in) {
        this.categoryKey = in.readString();
        this.effectId = in.readString();
        this.template = in.readInt();
        this.preview = in.readString();
        this.fileUrl = in.readString();
        this.fileMd5 = in.readString();
        // Any non-zero byte reads back as true.
        this.isNew = in.readByte() != 0;
        this.isAd = in.readByte() != 0;
    }

    public static final Creator<EffectInfoWrapper> CREATOR = new Creator<EffectInfoWrapper>() {
        @Override
        public EffectInfoWrapper createFromParcel(Parcel source) {
            return new EffectInfoWrapper(source);
        }

        @Override
        public EffectInfoWrapper[] newArray(int size) {
            return new EffectInfoWrapper[size];
        }
    };
}
