/*
 * Carries an error code and a display message for failed requests. The two-argument constructor
 * takes a code and message reported by the server, as ApiResultUnwrapper does. The Throwable
 * constructor classifies any error into a code and a fixed message.
 */
package app.net.client;

import android.content.Context;
import android.text.TextUtils;

import app.wallpaper.util.WallpaperUtils2;

import retrofit2.HttpException;

import java.net.SocketTimeoutException;

public class ApiException extends RuntimeException {
    public static final int UNKNOWN = 0;
    public static final int NOT_NET = -1;
    public static final int TIMEOUT = -2;
    public int code;
    public String message;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public String getMessage() {
        // Only the Throwable constructor sets the message field; with the two-argument form it
        // stays null and the message passed to super is returned.
        return TextUtils.isEmpty(this.message) ? super.getMessage() : this.message;
    }

    public ApiException(Throwable throwable, Context context) {
        // Connectivity is checked before the error type, so while offline every failure, even a
        // timeout or an HTTP status, becomes NOT_NET.
        if (!WallpaperUtils2.isNetworkConnected(context)) {
            this.code = NOT_NET;
            this.message = "网络不可用 请检查手机网络设置";
        } else if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            this.code = apiException.getCode();
            this.message = apiException.getMessage();
        } else if (throwable instanceof HttpException) {
            this.code = ((HttpException) throwable).code();
            this.message = "网络请求错误";
        } else if (throwable instanceof SocketTimeoutException) {
            this.code = TIMEOUT;
            this.message = "网络请求超时";
        } else {
            this.code = UNKNOWN;
            this.message = "未知错误";
        }

    }
}
