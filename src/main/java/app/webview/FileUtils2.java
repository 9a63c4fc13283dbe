package app.webview;

import java.io.File;

public class FileUtils2 {
    public static String ensureTrailingSeparator(String path) {
        return path.endsWith(File.separator) ? path : path + File.separator;
    }
}
