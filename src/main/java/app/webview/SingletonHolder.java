package app.webview;

/**
 * Makes its object on the first get().
 */
public abstract class SingletonHolder<T> {
    public volatile T instance;

    public abstract T create();

    public T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = create();
                }
            }
        }
        return instance;
    }
}
