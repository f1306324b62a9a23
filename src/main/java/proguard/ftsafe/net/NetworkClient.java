/*
 * Sends one JSON POST per call over HttpURLConnection and wraps the outcome in a NetworkResponse
 * holding a code, the reply text and a short message. The connection is disconnected in finally on
 * every path, including the early returns.
 */
package proguard.ftsafe.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import proguard.ftsafe.log.Logger;

/**
 * 网络请求类
 */
public class NetworkClient {

    /**
     * POSTs the JSON body. HTTP 200 gives code 0 with the reply, another HTTP status code 1, and
     * a failed connection or read code 7.
     */
    public static NetworkResponse post(String url, String body, int timeoutMs) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The same limit applies separately to connecting and to each read, so a slow reply
            // can take longer than timeoutMs overall.
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int httpCode = connection.getResponseCode();
            // Any status but 200, including other 2xx codes, gives code 1, and the body is not
            // read.
            if (httpCode != HttpURLConnection.HTTP_OK) {
                Logger.error("NetworkClient", url + " HTTP " + httpCode);
                return new NetworkResponse(1, null, "HTTP " + httpCode);
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    reply.write(buffer, 0, n);
                }
            }
            // The reply bytes are collected whole and decoded as UTF-8 whatever charset the
            // response declares.
            return new NetworkResponse(0, reply.toString("UTF-8"), "OK");
        } catch (IOException e) {
            Logger.error("NetworkClient", url + " " + e);
            return new NetworkResponse(7, null, "网络错误");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
