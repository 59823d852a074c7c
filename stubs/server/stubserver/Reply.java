// A small working replacement of the campus server for this app's tests and start: what an endpoint
// answers. Encrypted replies are encoded at send time with the request's key (Codec).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;

public final class Reply {
    final int status;
    final String contentType;
    final byte[] bytes;
    final JsonObject encrypted; // encoded by the server with the request's key when not null

    private Reply(int status, String contentType, byte[] bytes, JsonObject encrypted) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
        this.encrypted = encrypted;
    }

    /** The app's envelope: Base64(RC4(key, JSON)), one line, HTTP 200. */
    public static Reply encrypted(JsonObject json) {
        return new Reply(200, "text/html; charset=utf-8", null, json);
    }

    /** Encrypted {"re":"1","type":"", key1:value1, ...}: the common success reply. */
    public static Reply ok(Object... keyValues) {
        JsonObject o = obj("re", "1", "type", "");
        merge(o, keyValues);
        return encrypted(o);
    }

    /** Encrypted {"re":re,"type":"", key1:value1, ...}: a status code, with extra keys if any. */
    public static Reply status(String re, Object... keyValues) {
        JsonObject o = obj("re", re, "type", "");
        merge(o, keyValues);
        return encrypted(o);
    }

    /** Plain JSON, for handlers that read the body unencrypted. */
    public static Reply plain(JsonElement json) {
        return text("application/json; charset=utf-8", json.toString());
    }

    public static Reply text(String contentType, String text) {
        return bytes(contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply html(String html) {
        return text("text/html; charset=utf-8", html);
    }

    public static Reply bytes(String contentType, byte[] bytes) {
        return new Reply(200, contentType, bytes, null);
    }

    public static Reply file(Path file) {
        try {
            return bytes(contentTypeOf(file.getFileName().toString()), Files.readAllBytes(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Reply error(int status, String message) {
        return new Reply(status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8), null);
    }

    public static Reply notFound() {
        return error(404, "not found");
    }

    /** A JSON object from key/value pairs; values: String, Number, Boolean, JsonElement, a Collection (array), or null. */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        merge(o, keyValues);
        return o;
    }

    /** A JSON array of the given values (converted as in obj). */
    public static JsonArray arr(Collection<?> values) {
        JsonArray a = new JsonArray();
        for (Object v : values) a.add(toJson(v));
        return a;
    }

    private static void merge(JsonObject o, Object[] kv) {
        if (kv.length % 2 != 0) throw new IllegalArgumentException("key/value pairs expected");
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], toJson(kv[i + 1]));
    }

    static JsonElement toJson(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Collection<?> c) return arr(c);
        return State.GSON.toJsonTree(v);
    }

    public static String contentTypeOf(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html; charset=utf-8";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".css")) return "text/css; charset=utf-8";
        if (n.endsWith(".js")) return "application/javascript; charset=utf-8";
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }
}
