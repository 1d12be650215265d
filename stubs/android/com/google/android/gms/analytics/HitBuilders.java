// Stand-in for HitBuilders of Google Analytics for Android (play-services-analytics), whose
// implementation artifact no registry serves here: builders for the screen-view and event hits the
// app sends, as the parameter maps Tracker.send takes.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Builders of hit parameter maps for {@link Tracker#send(Map)}. Keys follow the Measurement
 * Protocol names: "t" hit type, "ec" event category, "ea" event action.
 */
public class HitBuilders {

    /**
     * A screen-view hit; the screen is the one set on the tracker.
     */
    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            Map<String, String> params = new HashMap<>();
            params.put("t", "screenview");
            return params;
        }
    }

    /**
     * An event hit with a category, an action and any further parameters.
     */
    public static class EventBuilder {
        private final Map<String, String> params = new HashMap<>();

        public EventBuilder() {
            params.put("t", "event");
        }

        public EventBuilder setCategory(String category) {
            params.put("ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            params.put("ea", action);
            return this;
        }

        /**
         * Adds a parameter under its own name, e.g. set("01", uuid).
         */
        public EventBuilder set(String paramName, String paramValue) {
            params.put(paramName, paramValue);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }
}
