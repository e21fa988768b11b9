// Stand-in for the app's backend: one decoded request ({"<xxxReq>": {...}, "headerReq": {...}}).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Call {
    final String path;
    final JsonObject header;
    final JsonObject req;

    Call(String path, JsonObject body, String reqKey) {
        this.path = path;
        this.header = obj(body.get("headerReq"));
        JsonObject model = obj(body.get(reqKey));
        // Lenient on the model key: take the one non-header object when the expected key is absent.
        if (!body.has(reqKey)) {
            for (String k : body.keySet()) if (!k.equals("headerReq") && body.get(k).isJsonObject()) model = body.getAsJsonObject(k);
        }
        this.req = model;
    }

    String str(String name) {
        JsonElement e = req.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    boolean bool(String name, boolean otherwise) {
        JsonElement e = req.get(name);
        return e == null || e.isJsonNull() ? otherwise : e.getAsBoolean();
    }

    String head(String name) {
        JsonElement e = header.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The caller's user id: the model's userId, else the header's reqBy. */
    String userId() {
        String id = str("userId");
        return id.isEmpty() ? head("reqBy") : id;
    }

    String appId() { return str("appId"); }

    String uuId() { return str("uuId"); }

    String require(String name, String code) {
        String v = str(name);
        if (v.isEmpty()) throw new ApiError(code, name + " is missing");
        return v;
    }

    private static JsonObject obj(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }
}
