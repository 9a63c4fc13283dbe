package lib.download.core.util;

import android.webkit.MimeTypeMap;

/** MIME type of a file extension, for opening a finished download. */
public class MimeTypes {
    public static String getMimeType(String extension) {
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        if (type == null && "apk".equalsIgnoreCase(extension)) {
            type = "application/vnd.android.package-archive";
        }
        return type == null ? "*/*" : type;
    }
}
