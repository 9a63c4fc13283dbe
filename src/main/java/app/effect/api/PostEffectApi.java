/*
 * Retrofit endpoint that POSTs to a URL given per call, sending id as a query parameter and
 * returning the raw body.
 */
package app.effect.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PostEffectApi {

    @POST
    Call<ResponseBody> fetchPostEffect(@Url String url, @Query("id") String id);
}
