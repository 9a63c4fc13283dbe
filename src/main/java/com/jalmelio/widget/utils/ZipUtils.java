package com.jalmelio.widget.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    public static void UnZipFolder(String zipFile, String outDir) throws IOException {
        UnZipFolderByInputStream(new FileInputStream(zipFile), outDir);
    }

    /**
     * Unpacks every entry of the zip stream under outDir, creating folders as needed, and closes
     * the stream. An entry that would land outside outDir is an error.
     */
    public static void UnZipFolderByInputStream(InputStream in, String outDir) throws IOException {
        File root = new File(outDir).getCanonicalFile();
        root.mkdirs();
        ZipInputStream zis = new ZipInputStream(in);
        try {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File file = new File(root, entry.getName()).getCanonicalFile();
                if (!file.getPath().startsWith(root.getPath() + File.separator)) {
                    throw new IOException("zip entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(file);
                app.support.base.io.FileUtils.copyStream(zis, os, null, null, null);
                os.close();
            }
        } finally {
            zis.close();
        }
    }
}
