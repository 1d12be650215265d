// Stand-in for Tracker of Google Analytics for Android (play-services-analytics), whose
// implementation artifact no registry serves here: a hit is written to the log instead of sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends hits built by {@link HitBuilders}. The screen name set last goes with every later hit.
 */
public class Tracker {
    private static final String TAG = "GAv4";

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Logs the hit's parameters together with the tracking id and the current screen name.
     */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new LinkedHashMap<>();
        hit.put("tid", trackingId);
        if (screenName != null) {
            hit.put("cd", screenName);
        }
        if (params != null) {
            hit.putAll(params);
        }
        Log.i(TAG, "Hit: " + hit);
    }
}
