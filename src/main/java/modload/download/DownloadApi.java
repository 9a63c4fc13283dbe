package modload.download;

/**
 * 对外暴露的下载接口，由 {@link DownloadManager} 实现
 */
public interface DownloadApi {
}
