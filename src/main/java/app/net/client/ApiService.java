/*
 * Retrofit endpoints whose address is given per call: a GET, and a form POST sending map entries
 * as fields. Both emit the envelope with a JsonObject payload.
 */
package app.net.client;

import com.google.gson.JsonObject;

import com.jalmelio.mxwallpaper.net.api.entity.ApiResultEntity;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import java.util.Map;

public interface ApiService {
    @GET
    Observable<ApiResultEntity<JsonObject>> fetchJson(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<ApiResultEntity<JsonObject>> postJson(@Url String url, @FieldMap Map<String, String> fields);
}
