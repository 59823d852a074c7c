// A small working replacement of the campus server for this app's tests and start: one request as an
// endpoint sees it (host, path, query, headers, raw body, the decrypted JSON, form fields, multipart parts).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Request {
    /** One part of a multipart/form-data body. */
    public record Part(String name, String filename, String contentType, byte[] bytes) {
        public String text() { return new String(bytes, StandardCharsets.UTF_8); }
    }

    private final String method, host, path, key;
    private final Map<String, String> query;
    private final Map<String, List<String>> headers;
    private final byte[] body;
    private final State state;
    private JsonObject json;
    private boolean decoded;
    private List<Part> parts;

    Request(String method, String host, String path, String rawQuery, Map<String, List<String>> headers,
            byte[] body, State state) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.query = parseForm(rawQuery);
        this.headers = headers;
        this.body = body;
        this.state = state;
        this.key = Codec.keyForHost(host);
    }

    public String method() { return method; }
    public String host() { return host; }
    public String path() { return path; }
    public State state() { return state; }
    /** RC4 key of this request's envelope (K2 for the EmeHttp host, else K1); encrypted replies use it. */
    public String key() { return key; }
    public Map<String, String> query() { return query; }
    public byte[] body() { return body; }
    public String bodyText() { return new String(body, StandardCharsets.UTF_8); }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet())
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty())
                return e.getValue().get(0);
        return null;
    }

    /** The body decrypted (Base64 + RC4) and parsed; an empty object when it is not such a JSON object. */
    public JsonObject json() {
        if (json == null) {
            json = decrypt(bodyText());
            decoded = json != null;
            if (json == null) json = new JsonObject();
        }
        return json;
    }

    /** True when the body was an encrypted JSON object. */
    public boolean decoded() { json(); return decoded; }

    /** Decrypts any text of the app's envelope (e.g. a multipart field) with this request's key; null if not JSON. */
    public JsonObject decrypt(String text) {
        String plain = Codec.decrypt(text, key);
        if (plain == null) return null;
        if (plain.startsWith("\ufeff")) plain = plain.substring(1);
        try {
            JsonElement e = JsonParser.parseString(plain);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The text of a key of json(): numbers as their text, nested values as JSON text; null if absent or JSON null. */
    public String str(String name) {
        JsonElement e = json().get(name);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Like str, but also null for "" and for the text "null" (what the app sends for a Java null). */
    public String opt(String name) {
        String s = str(name);
        return s == null || s.isEmpty() || s.equals("null") ? null : s;
    }

    /** The key of json() as an int, or def when absent or not a whole number. */
    public int intOr(String name, int def) {
        String s = opt(name);
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Fields of an application/x-www-form-urlencoded body (a real form, not the app's envelope). */
    public Map<String, String> form() { return parseForm(bodyText()); }

    /** Parts of a multipart/form-data body; empty for other bodies. */
    public List<Part> parts() {
        if (parts == null) parts = parseMultipart(header("Content-Type"), body);
        return parts;
    }

    /** The first part with this field name, or null. */
    public Part part(String name) {
        for (Part p : parts()) if (name.equals(p.name())) return p;
        return null;
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            try {
                m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                m.put(k, v);
            }
        }
        return m;
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))", Pattern.CASE_INSENSITIVE);
    private static final Pattern ATTR = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    static List<Part> parseMultipart(String contentType, byte[] body) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) return Collections.emptyList();
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) return Collections.emptyList();
        byte[] delim = ("--" + (m.group(1) != null ? m.group(1) : m.group(2))).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> out = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            String name = null, filename = null, type = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher a = ATTR.matcher(line);
                    while (a.find()) {
                        if (a.group(1).equalsIgnoreCase("name")) name = a.group(2);
                        else if (a.group(1).equalsIgnoreCase("filename")) filename = a.group(2);
                    }
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            byte[] bytes = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, bytes, 0, bytes.length);
            out.add(new Part(name, filename, type, bytes));
            pos = next;
        }
        return out;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
