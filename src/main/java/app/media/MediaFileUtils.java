/*
 * Finds a gallery image by its display name and checks whether a stored image location still
 * exists. On API 29 and above, queryImagePath returns a content URI string instead of a file path.
 * exists uses the same threshold (Q is 29) to parse its argument as a URI and open it through the
 * ContentResolver. So a value from the first method can be passed straight to the second on either
 * API level.
 */
package app.media;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.helper.AppHelper;

import java.io.FileNotFoundException;
import java.io.IOException;

public class MediaFileUtils {
    /**
     * Returns the location from the matching row with the largest _ID, or null when the query
     * gives no cursor or no rows. The break means only the first row is ever read.
     */
    public static String queryImagePath(Context context, String name) {
        String[] projection = new String[]{MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media._ID};
        // 按照插入时间倒序排列
        String sortOrder = MediaStore.Images.Media._ID + " DESC";
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Images.Media.DISPLAY_NAME + "=?",
                new String[]{name}, sortOrder);


        if (cursor != null) {
            String fullPath = null;
            try {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        fullPath = cursor.getString(dataIndex);
                        int idIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                        int id = cursor.getInt(idIndex);
                        // From API 29 the DATA path is replaced by a content URI: for id 42 the
                        // result is EXTERNAL_CONTENT_URI with /42 appended.
                        if (Build.VERSION.SDK_INT >= 29) {
                            fullPath = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                                    .appendPath(String.valueOf(id)).build().toString();
                        }
                        break;
                    }
                    return fullPath;
                }
            } catch (Exception e) {
                // If reading the row throws, the caller gets whatever fullPath held at that
                // moment, which may be null or the raw DATA path.
                e.printStackTrace();
                return fullPath;
            } finally {
                cursor.close();
            }
        }

        return null;
    }

    public static boolean exists(Context context, String photoPath) {
        if (TextUtils.isEmpty(photoPath)) {
            return false;
        }
        // A null descriptor or a FileNotFoundException counts as missing. The descriptor is opened
        // only to test access and is closed in finally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AssetFileDescriptor afd = null;
            try {
                ContentResolver cr = context.getContentResolver();
                Uri uri = Uri.parse(photoPath);
                afd = cr.openAssetFileDescriptor(uri, "r");
                if (afd == null) {
                    return false;
                } else {
                    return true;
                }
            } catch (FileNotFoundException e) {
                return false;
            } finally {
                try {
                    if (afd != null) {
                        afd.close();
                    }
                } catch (IOException e) {
                }
            }
        }
        return AppHelper.fileExists(photoPath);
    }
}
