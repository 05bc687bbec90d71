/*
 * Stand-in for Google Play services analytics (no registry serves it): a tracker that sends
 * nothing anywhere. Only the members the app calls.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    public void setScreenName(String screenName) {
    }

    public void setAppVersion(String appVersion) {
    }

    public void send(Map<String, String> hit) {
    }
}
