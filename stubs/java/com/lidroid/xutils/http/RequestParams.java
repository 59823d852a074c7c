// Replaces xUtils (com.lidroid.xutils) for this app: a small working replacement, written from the
// app's callers. RequestParams collects the body parts of a multipart/form-data POST sent by
// HttpUtils, in the order they were added.
package com.lidroid.xutils.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private static final String CRLF = "\r\n";

    /** Each part is a name with either a String value or a File. */
    private final List<Object[]> parts = new ArrayList<Object[]>();

    public RequestParams() {
    }

    public void addBodyParameter(String name, String value) {
        parts.add(new Object[] {name, value});
    }

    public void addBodyParameter(String name, File file) {
        parts.add(new Object[] {name, file});
    }

    /**
     * Writes the parts as a multipart/form-data body with the given boundary (used by HttpUtils).
     * A file that cannot be read makes this throw.
     */
    public void writeMultipart(OutputStream out, String boundary) throws IOException {
        for (Object[] part : parts) {
            String name = (String) part[0];
            Object value = part[1];
            StringBuilder head = new StringBuilder();
            head.append("--").append(boundary).append(CRLF);
            head.append("Content-Disposition: form-data; name=\"").append(quote(name)).append('"');
            if (value instanceof File) {
                File file = (File) value;
                head.append("; filename=\"").append(quote(file.getName())).append('"').append(CRLF);
                head.append("Content-Type: application/octet-stream").append(CRLF);
                head.append(CRLF);
                out.write(head.toString().getBytes("UTF-8"));
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            } else {
                head.append(CRLF);
                head.append("Content-Type: text/plain; charset=UTF-8").append(CRLF);
                head.append(CRLF);
                out.write(head.toString().getBytes("UTF-8"));
                if (value != null) {
                    out.write(((String) value).getBytes("UTF-8"));
                }
            }
            out.write(CRLF.getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--" + CRLF).getBytes("UTF-8"));
    }

    private static String quote(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", " ").replace("\n", " ");
    }
}
