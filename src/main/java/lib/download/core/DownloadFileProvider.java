package lib.download.core;

import androidx.core.content.FileProvider;

/** The FileProvider finished downloads are opened through, under its own name beside the app's others. */
public class DownloadFileProvider extends FileProvider {
}
