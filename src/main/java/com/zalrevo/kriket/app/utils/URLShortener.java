package com.zalrevo.kriket.app.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks a URL-shortening service for a short form of a long URL. The answer is the service's JSON,
 * whose "id" is the short URL; null when the service cannot be reached or answers no JSON.
 */
public class URLShortener {

    public JSONObject getJSONFromUrl(String serviceUrl, String longUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(serviceUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(new JSONObject().put("longUrl", longUrl).toString().getBytes("UTF-8"));
            outputStream.close();
            InputStream inputStream = connection.getInputStream();
            String body = CustomResponseErrorHandler.convertStreamToString(inputStream);
            inputStream.close();
            return new JSONObject(body);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
