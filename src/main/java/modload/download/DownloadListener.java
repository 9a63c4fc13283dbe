package modload.download;

/**
 * 监听下载状态的接口
 */
public interface DownloadListener {
}
