/*
 * Holds download settings as public mutable fields with defaults, such as three concurrent tasks
 * and two threads per task.
 */
package modload.config;

/***
 * 这是配置信息。可以通过外部设置
 */
public class DownloadConfig {
    public int connectTimeout = 30 * 1000;

    public int readTimeout = 30 * 1000;


    public int maxConcurrentTasks = 3;

    public int threadsPerTask = 2;
    public String dbFileName = "modloadlv2.db";

    // 重试次数
    public int maxRetries = 2;

    // 重试间隔
    public int retryInterval = 5;
}
