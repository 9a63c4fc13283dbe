/*
 * Lazily creates one shared DpHolder using double-checked locking.
 */
package app.util;

/**
 * Dp的工具类
 */
public final class DpHolder {

    /**
     * volatile ensures that a thread skipping the lock still sees a fully constructed instance.
     */
    public static volatile DpHolder sholder;

    /**
     * 获取Dp工具类的单例实例
     *
     * @return DpHolder实例
     */
    public static DpHolder getInstance() {
        if (sholder == null) {
            synchronized (DpHolder.class) {
                if (sholder == null) {
                    sholder = new DpHolder();
                }
            }
        }
        return sholder;
    }
}
