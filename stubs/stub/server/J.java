/*
 * Stand-in for the app's server, which can't be had: JSON helpers and the result envelopes of the
 * stand-in server (see StandInServer). Not part of the app.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.List;

/** Small JSON builder plus the envelopes that the app's beans read (api.md 4.2). */
final class J {
    private J() {
    }

    /** An object from key/value pairs: {@code o("id", 1, "name", "x")}. Null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                o.add((String) kv[i], v(kv[i + 1]));
            }
        }
        return o;
    }

    static JsonElement v(Object x) {
        if (x == null) return JsonNull.INSTANCE;
        if (x instanceof JsonElement) return (JsonElement) x;
        if (x instanceof String) return new JsonPrimitive((String) x);
        if (x instanceof Number) return new JsonPrimitive((Number) x);
        if (x instanceof Boolean) return new JsonPrimitive((Boolean) x);
        if (x instanceof Collection) return a((Collection<?>) x);
        return new JsonPrimitive(String.valueOf(x));
    }

    static JsonArray a(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(v(x));
        return a;
    }

    // ---- envelope A: ResultEntity {success, msgCode, msgInfo, obj, rows, total} ----

    static JsonObject a(boolean success, long code, String msg, JsonElement obj, JsonArray rows, Integer total) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("msgCode", code);
        o.addProperty("msgInfo", msg);
        if (obj != null) o.add("obj", obj);
        if (rows != null) o.add("rows", rows);
        if (total != null) o.addProperty("total", total);
        return o;
    }

    static JsonObject ok() {
        return a(true, 0, "操作成功", null, null, null);
    }

    static JsonObject ok(String msg) {
        return a(true, 0, msg, null, null, null);
    }

    static JsonObject ok(JsonElement obj) {
        return a(true, 0, "操作成功", obj, null, null);
    }

    static JsonObject ok(String msg, JsonElement obj) {
        return a(true, 0, msg, obj, null, null);
    }

    /** A list answer: one page of rows plus the total before paging. */
    static JsonObject rows(List<? extends JsonElement> page, int total) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : page) rows.add(e);
        return a(true, 0, "操作成功", null, rows, total);
    }

    static JsonObject fail(String msg) {
        return a(false, 1, msg, null, null, null);
    }

    /** A failure that still carries an object, for callers that read obj before testing success. */
    static JsonObject fail(String msg, JsonElement obj) {
        return a(false, 1, msg, obj, null, null);
    }

    // ---- envelope B: legacy {isSuccess: "true"|"false", msgInfo, obj} ----

    static JsonObject b(boolean success, String msg, JsonElement obj) {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", success ? "true" : "false");
        o.addProperty("msgInfo", msg);
        if (obj != null) o.add("obj", obj);
        return o;
    }
}
