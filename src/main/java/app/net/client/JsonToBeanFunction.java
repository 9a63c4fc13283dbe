/*
 * RxJava map step that turns a JsonObject payload into an instance of targetClass, using a new
 * Gson for each call.
 */
package app.net.client;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

public class JsonToBeanFunction implements Function {
    public final Class targetClass;

    public JsonToBeanFunction(ApiClient client, Class targetClass) {
        this.targetClass = targetClass;
    }

    @Override
    public Object apply(Object json) {
        JsonObject jsonObject = (JsonObject)json;
        Gson converter = new Gson();
        return converter.fromJson(jsonObject, this.targetClass);
    }
}
