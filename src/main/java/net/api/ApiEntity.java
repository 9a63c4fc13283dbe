package net.api;

/**
 * The API's envelope {"code":200,"message":...,"data":...}; code 200 means success.
 */
public class ApiEntity<T> {
    public int code;
    public String message;
    public T data;

    public ApiEntity() {
    }

    public ApiEntity(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
