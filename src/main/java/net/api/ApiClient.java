package net.api;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import net.api.response.ApiResponse;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches API URLs into LiveData and unwraps the JSON envelope.
 */
public class ApiClient {
    private static ApiClient instance;

    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
    public final Gson gson = new Gson();

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * The answer is posted once the request finishes, on the main thread.
     */
    public LiveData<ApiResponse> get(String url) {
        MutableLiveData<ApiResponse> result = new MutableLiveData<>();
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.postValue(new ApiResponse(e instanceof SSLException ? 10003 : 10001, null, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    result.postValue(new ApiResponse(response.code(), response.body().string(), response.message()));
                } catch (IOException e) {
                    // A connection lost while the body is read fails like one lost before it.
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
        return result;
    }

    /**
     * An HTTP error keeps its code; a body that isn't the envelope gives 10002, a success without
     * data 10004.
     */
    public static <T> ApiEntity<T> convert(Class<T> type, ApiResponse response) {
        if (!response.isSuccessful()) {
            return new ApiEntity<>(response.code, response.message);
        }
        ApiEntity<T> entity;
        try {
            entity = getInstance().gson.fromJson(response.body, TypeToken.getParameterized(ApiEntity.class, type).getType());
        } catch (JsonParseException e) {
            entity = null;
        }
        if (entity == null) {
            return new ApiEntity<>(10002, "json");
        }
        if (entity.code == 200 && entity.data == null) {
            entity.code = 10004;
        }
        return entity;
    }
}
