/*
 * Retrofit callback for calls that return a raw ResponseBody; each outcome, response or failure,
 * is turned into a text line holding the response or the error together with the name of the
 * thread it runs on.
 */
package app.effect.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PostEffectCallback implements Callback<ResponseBody> {

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        final String s = "postEffectLoad=onResponse="+response+", thread="+Thread.currentThread().getName();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        final String s = "postEffectLoad=onFailure="+t+", thread="+Thread.currentThread().getName();
    }
}
