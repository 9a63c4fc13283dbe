// Part of the stand-in for the app's servers (see StubServer): what a Route answers.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class Reply {
    public int status;
    public String type;
    public byte[] body;

    public Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    public static Reply json(Object value) {
        return new Reply(200, "application/json; charset=utf-8", new GsonBuilder().disableHtmlEscaping().create().toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    /** The wallpaper API's envelope: {"code":200,"message":"ok","data":...}. */
    public static Reply ok(Object data) {
        return envelope(200, "ok", data);
    }

    /** An API error: HTTP 200 with the error in the envelope's code and message, no data. */
    public static Reply error(int code, String message) {
        return envelope(code, message, null);
    }

    public static Reply envelope(int code, String message, Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        envelope.add("data", new Gson().toJsonTree(data));
        return json(envelope);
    }

    public static Reply notFound(String what) {
        return new Reply(404, "text/plain; charset=utf-8", ("no route for " + what).getBytes(StandardCharsets.UTF_8));
    }
}
