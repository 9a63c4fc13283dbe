package net.api;

/**
 * A load's state with its data, or the error's message and code.
 */
public class Resource<T> {
    public final LoadStatus status;
    public final T data;
    public final String message;
    public int code;

    public Resource(LoadStatus status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public boolean isSuccess() {
        return status == LoadStatus.SUCCESS;
    }

    @Override
    public String toString() {
        return "Resource{status=" + status + ", code=" + code + ", message=" + message + ", data=" + data + '}';
    }
}
