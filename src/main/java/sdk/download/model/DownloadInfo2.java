package sdk.download.model;

/**
 * One download of the download SDK; extraInfo is the JSON of reports to send per button
 * (see WallpaperUtils2.reportExtraInfo).
 */
public class DownloadInfo2 {
    public String extraInfo;

    public String getExtraInfo() {
        return extraInfo;
    }
}
