package app.net.client;

import c.j.b.j;
import c.j.b.o;

import d.a.r.e_2;

public class JsonToBeanFunction implements e_2 {
    public final Class targetClass;

    /**
     * The client argument is not stored.
     */
    public JsonToBeanFunction(ApiClient client, Class targetClass) {
        this.targetClass = targetClass;
    }

    @Override
    public Object apply(Object json) {
        o jsonObject = (o)json;
        j converter = new j();
        // A new converter is made on every call.
        return converter.a(jsonObject, this.targetClass);
    }
}
