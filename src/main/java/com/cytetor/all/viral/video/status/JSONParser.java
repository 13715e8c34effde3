/*
 * Builds a form body from the pairs and sends it with the given method over HttpURLConnection. It
 * then buffers the whole reply and parses it as a single JSON object. An I/O or parse failure ends
 * in one log line and a null result.
 */
package com.cytetor.all.viral.video.status;

import android.util.Log;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Posts form-encoded pairs to a URL and reads the reply as one JSON object.
 */
public class JSONParser {

    /**
     * Returns null when the request or the parse fails. Pairs without a value are left out.
     */
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        try {
            StringBuilder form = new StringBuilder();
            // Each kept pair is URL-encoded as UTF-8 on both sides of the '=', and '&' is added
            // only once the body is non-empty. Three pairs where the second has a null value give
            // name1=v1&name3=v3.
            for (NameValuePair pair : params) {
                if (pair.getValue() != null) {
                    form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(pair.getName(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body is written and its stream closed before the reply is read, and
            // try-with-resources closes it even if writing throws.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    reply.write(buffer, 0, n);
                }
            }
            // The reply must be one JSON object; an array or plain text throws JSONException and
            // so returns null.
            return new JSONObject(reply.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            Log.e("JSONParser", "Request failed: " + e.getMessage());
            return null;
        }
    }
}
