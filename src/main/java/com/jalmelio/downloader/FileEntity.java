/*
 * Holds one download item as an ORMLite table row and as an Android Parcelable, so the same record
 * can be stored and passed through Intent extras. Each annotated field maps to one column, and
 * enum fields are stored by constant name. The copy constructor duplicates every field.
 * writeToParcel and the Parcel constructor have to stay in step: they write and read the same
 * fields in the same order and with the same types. CREATOR is how Android rebuilds the object
 * from a Bundle.
 */
package com.jalmelio.downloader;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import lib.download.core.DownloadConfig;
import lib.download.core.model.DownType;
import lib.download.core.model.FileState;
import lib.download.core.model.NotificationType;
import lib.download.core.model.Priority;

import java.util.Arrays;
import java.util.List;

public class FileEntity implements Parcelable {

    /**
     * Primary key of the row. The same value is used elsewhere to find this item's task in the
     * download queue.
     */
    @DatabaseField(columnName = "id", id = true)
    public String itemId;

    @DatabaseField(columnName = "url")
    public String url;

    @DatabaseField(columnName = "name")
    public String fileName;

    /**
     * Read from DownloadConfig.defaultFolder when the object is built. The copy constructor and
     * the Parcel constructor then overwrite it, even with null.
     */
    @DatabaseField(columnName = "target_folder")
    public String targetFolder = DownloadConfig.defaultFolder;

    @DatabaseField(columnName = "notification_title")
    public String notificationTitle;

    /**
     * ENUM_TO_STRING stores the constant's name, so renaming a NotificationType constant leaves
     * older rows that can't be read back.
     */
    @DatabaseField(columnName = "notification_type", dataType = DataType.ENUM_TO_STRING)
    public NotificationType notificationType = NotificationType.NO;

    @DatabaseField(columnName = "notification_id")
    public long notificationId;

    @DatabaseField(columnName = "auto_open")
    public boolean autoOpen = false;

    @DatabaseField(columnName = "total_size")
    public long totalSize;

    @DatabaseField(columnName = "cover_download")
    public boolean coverDownload = false;

    @DatabaseField(columnName = "icon_url")
    public String iconUrl;

    @DatabaseField(columnName = "package_name")
    public String packageName;

    @DatabaseField(columnName = "download_size")
    public long downloadSize;

    @DatabaseField(columnName = "file_state", dataType = DataType.ENUM_TO_STRING)
    public FileState fileState = FileState.STATE_UNKNOW;

    @DatabaseField(columnName = "extension")
    public String extension;

    @DatabaseField(columnName = "down_type", dataType = DataType.ENUM_TO_STRING)
    public DownType downType = DownType.OTHER;

    @DatabaseField(columnName = "priority", dataType = DataType.ENUM_TO_STRING)
    public Priority priority = Priority.NORMAL;

    @DatabaseField(columnName = "create_time")
    public long createTime;

    @DatabaseField(columnName = "need_Toast")
    public boolean needToast;

    @DatabaseField(columnName = "ad_place_id")
    public String adPlaceId;

    @DatabaseField(columnName = "down_tracking")
    public String downTracking;

    @DatabaseField(columnName = "install_tracking")
    public String installTracking;

    @DatabaseField(columnName = "report_json")
    public String reportJson;

    /**
     * Defaults to "get" when no report method is set.
     */
    @DatabaseField(columnName = "report_method")
    public String reportMethod = "get";

    @DatabaseField(columnName = "retry_url")
    public String retryUrl;

    @DatabaseField(columnName = "notification_icon_id")
    public int notificationIconId;

    /**
     * Splits on every comma and drops trailing empty strings, so "a,b," gives ["a","b"]. The
     * returned list is fixed-size and backed by the array, so add or remove throws
     * UnsupportedOperationException. A null argument throws NullPointerException.
     */
    public List<String> splitByComma(String s) {

        List<String> list = Arrays.asList(s.split(","));
        return list;
    }

    /**
     * Needed by ORMLite to create rows by reflection. Fields keep their declared defaults until
     * the columns are filled in.
     */
    public FileEntity() {
    }

    /**
     * Field-by-field copy. Every field is a String, an enum or a primitive, none of which can be
     * changed in place, so changing the copy never affects the source.
     */
    public FileEntity(FileEntity fileEntity) {
        this.itemId = fileEntity.itemId;
        this.url = fileEntity.url;
        this.fileName = fileEntity.fileName;
        this.targetFolder = fileEntity.targetFolder;
        this.notificationTitle = fileEntity.notificationTitle;
        this.notificationType = fileEntity.notificationType;
        this.notificationId = fileEntity.notificationId;
        this.autoOpen = fileEntity.autoOpen;
        this.totalSize = fileEntity.totalSize;
        this.coverDownload = fileEntity.coverDownload;
        this.iconUrl = fileEntity.iconUrl;
        this.packageName = fileEntity.packageName;
        this.downloadSize = fileEntity.downloadSize;
        this.fileState = fileEntity.fileState;
        this.extension = fileEntity.extension;
        this.downType = fileEntity.downType;
        this.priority = fileEntity.priority;
        this.createTime = fileEntity.createTime;
        this.needToast = fileEntity.needToast;
        this.adPlaceId = fileEntity.adPlaceId;
        this.downTracking = fileEntity.downTracking;
        this.installTracking = fileEntity.installTracking;
        this.reportJson = fileEntity.reportJson;
        this.reportMethod = fileEntity.reportMethod;
        this.retryUrl = fileEntity.retryUrl;
        this.notificationIconId = fileEntity.notificationIconId;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Order and types must match the Parcel constructor exactly. A new field has to be added
        // at the same place in both.
        dest.writeString(itemId);
        dest.writeString(url);
        dest.writeString(fileName);
        dest.writeString(targetFolder);
        dest.writeString(notificationTitle);
        // The enum fields must be non-null here, because name() is called on each of them.
        dest.writeString(notificationType.name());
        dest.writeLong(notificationId);
        // Booleans are written as one byte, 1 or 0, and read back as true when non-zero.
        dest.writeByte((byte) (autoOpen ? 1 : 0));
        dest.writeLong(totalSize);
        dest.writeByte((byte) (coverDownload ? 1 : 0));
        dest.writeString(iconUrl);
        dest.writeString(packageName);
        dest.writeLong(downloadSize);
        dest.writeString(fileState.name());
        dest.writeString(extension);
        dest.writeString(downType.name());
        dest.writeString(priority.name());
        dest.writeLong(createTime);
        dest.writeByte((byte) (needToast ? 1 : 0));
        dest.writeString(adPlaceId);
        dest.writeString(downTracking);
        dest.writeString(installTracking);
        dest.writeString(reportJson);
        dest.writeString(reportMethod);
        dest.writeString(retryUrl);
        dest.writeInt(notificationIconId);
    }

    /**
     * Android looks for a static field named CREATOR to unparcel this type, for example in
     * Bundle.getParcelable. It hands the parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<FileEntity> CREATOR = new Creator<FileEntity>() {

        @Override
        public FileEntity createFromParcel(Parcel source) {

            return new FileEntity(source);
        }

        @Override
        public FileEntity[] newArray(int size) {

            return new FileEntity[size];
        }
    };

    /**
     * Reads the values back in the order writeToParcel wrote them. valueOf turns each stored name
     * back into its enum constant and throws if the name is unknown.
     */
    public FileEntity(Parcel in) {
        itemId = in.readString();
        url = in.readString();
        fileName = in.readString();
        targetFolder = in.readString();
        notificationTitle = in.readString();
        notificationType = NotificationType.valueOf(in.readString());
        notificationId = in.readLong();
        autoOpen = in.readByte() != 0;
        totalSize = in.readLong();
        coverDownload = in.readByte() != 0;
        iconUrl = in.readString();
        packageName = in.readString();
        downloadSize = in.readLong();
        fileState = FileState.valueOf(in.readString());
        extension = in.readString();
        downType = DownType.valueOf(in.readString());
        priority = Priority.valueOf(in.readString());
        createTime = in.readLong();
        needToast = in.readByte() != 0;
        adPlaceId = in.readString();
        downTracking = in.readString();
        installTracking = in.readString();
        reportJson = in.readString();
        reportMethod = in.readString();
        retryUrl = in.readString();
        notificationIconId = in.readInt();
    }

}
