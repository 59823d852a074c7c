// A small working replacement of the campus server for this app's tests and start: the envelope codec.
// The app sends and reads text = Base64(RC4(key, UTF-8 bytes)), keys as in its HttpPoster and EmeHttp.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class Codec {
    /** Key of HttpPoster (every ServerApi call, FileUploader). */
    public static final String K1 = "RC4_KEY_PLACEHOLDER";
    /** Key of EmeHttp (the hybrid version's alipay sign call and its JS bridge). */
    public static final String K2 = "YOUR_RC4_KEY";
    /** Host that EmeHttpWork posts to: requests there use K2. */
    public static final String EME_HOST = "203.0.113.10";

    private Codec() {}

    public static String keyForHost(String host) {
        return EME_HOST.equals(host) ? K2 : K1;
    }

    /** RC4 (key scheduling + keystream XOR); the same call encrypts and decrypts. */
    public static byte[] rc4(byte[] data, String key) {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) s[i] = i;
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (k[i % k.length] & 0xff)) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }

    /** Standard Base64 (with padding, one line) of RC4(key, UTF-8 text). */
    public static String encrypt(String text, String key) {
        return Base64.getEncoder().encodeToString(rc4(text.getBytes(StandardCharsets.UTF_8), key));
    }

    /**
     * Reverse of encrypt, lenient about the Base64 text: whitespace dropped, a space that a form
     * decoder made of '+' restored, the URL-safe alphabet and missing padding accepted.
     * Returns null when the text is not Base64.
     */
    public static String decrypt(String text, String key) {
        if (text == null) return null;
        StringBuilder b = new StringBuilder(text.length());
        String t = text.strip();
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            if (c == ' ') b.append('+');
            else if (c == '-') b.append('+');
            else if (c == '_') b.append('/');
            else if (!Character.isWhitespace(c)) b.append(c);
        }
        while (b.length() % 4 != 0) b.append('=');
        try {
            return new String(rc4(Base64.getDecoder().decode(b.toString()), key), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
