package lib.download.core.model;

/**
 * What a download is for. DownloadService takes ordinal 1 as a theme, whose record is deleted once
 * it is done.
 */
public enum DownType {
    OTHER, THEME, PLUGIN, AD, AD_BROADCAST
}
