/*
 * Sends a YQL query to the public Yahoo query endpoint over HTTP and returns the response body as
 * one string. The base URL is built once at class load from a fixed format, diagnostics flag and
 * env store, and each call only appends the encoded query.
 */
package com.zalrevo.kriket.yahoo.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class YahooClient {

    private static final String envStore = "store://0TxIGQMQbObzvU4Apia0V0";
    private static final String format = "json";
    private static final boolean diagnostic = false;
    /**
     * Ends with q= so getResponse can append the encoded query directly; the env value is encoded
     * because it holds colons and slashes.
     */
    private static String yahooUrl = "http://query.yahooapis.com/v1/public/yql?format="+format+"&diagnostics=" + diagnostic
            + "&env="+URLEncoder.encode(envStore)+"&callback=&q=";


    /**
     * Runs the given YQL query and returns the raw response.
     *
     * @param yql the YQL query
     * @return the response body
     * @throws IOException if the request fails
     */
    public static String getResponse(String yql) throws IOException {

        URL yahoo = new URL(yahooUrl+ URLEncoder.encode(yql));
        URLConnection yc = yahoo.openConnection();
        BufferedReader in = new BufferedReader(new InputStreamReader(yc.getInputStream()));
        StringBuffer responseStr = new StringBuffer();
        String inputLine;
        try {
            // Lines are joined without separators, so the result has no line breaks.
            while ((inputLine = in.readLine()) != null)
                responseStr.append(inputLine);
        } finally {
            in.close();
        }
        return responseStr.toString();
    }
}
