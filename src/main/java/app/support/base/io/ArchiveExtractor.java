package app.support.base.io;

import com.jalmelio.widget.utils.ZipUtils;

import java.io.IOException;

/**
 * Unpacks a zip file into a folder (ZipUtils); an entry that would land outside it is an error.
 */
public class ArchiveExtractor {

    public void extract(String zipPath, String destDir) throws IOException {
        ZipUtils.UnZipFolder(zipPath, destDir);
    }
}
