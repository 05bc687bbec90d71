/*
 * onReceive splits the referrer into key=value pairs and stores those whose key starts with "utm_"
 * in a private preferences file. retrieveReferralParams reads every stored entry back as strings.
 * clearReferralParams wipes that file through the application context.
 */
package com.zalrevo.kriket.app.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zalrevo.kriket.app.MyApp;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives the install referrer ("utm_source=...&utm_content=..." in the "referrer" extra) and
 * keeps its utm parameters until sign-up uses them or the user logs out.
 */
public class ReferralReceiver extends BroadcastReceiver {
    private static final String PREFS_NAME = "referral_params";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the extra returns before anything is written.
        String referrer = intent.getStringExtra("referrer");
        if (referrer == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        for (String pair : referrer.split("&")) {
            // The limit of 2 keeps any later '=' in the value, so "utm_content=a=b" stores "a=b".
            // Pairs with no '=' or without the utm_ prefix are skipped, and a repeated key keeps
            // the last value.
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && keyValue[0].startsWith("utm_")) {
                try {
                    // The value is URL-decoded, so "a%20b" and "a+b" both become "a b".
                    editor.putString(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        // Nothing is cleared first, so utm keys from an earlier referrer stay unless overwritten.
        editor.commit();
    }

    public static Map<String, String> retrieveReferralParams(Context context) {
        HashMap<String, String> params = new HashMap<>();
        // The result is a new map and is empty when nothing has been stored.
        for (Map.Entry<String, ?> entry : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getAll().entrySet()) {
            params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return params;
    }

    public static void clearReferralParams() {
        MyApp.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
