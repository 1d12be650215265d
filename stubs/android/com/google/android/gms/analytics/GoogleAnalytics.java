// Stand-in for GoogleAnalytics of Google Analytics for Android (play-services-analytics), whose
// implementation artifact no registry serves here: hands out Trackers that log their hits.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Entry point: one instance per process, which creates {@link Tracker}s.
 */
public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * A new tracker that sends its hits under trackingId (e.g. "UA-XXXX-Y").
     */
    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
