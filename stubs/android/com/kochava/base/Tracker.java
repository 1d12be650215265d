// Stand-in for the Kochava attribution SDK's Tracker, which no registry serves here: configure()
// only logs the configuration it is given.
package com.kochava.base;

import android.content.Context;
import android.util.Log;

/**
 * Attribution tracker, started once with {@link #configure(Configuration)}.
 */
public class Tracker {
    private static final String TAG = "Kochava";

    private Tracker() {
    }

    public static void configure(Configuration configuration) {
        Log.i(TAG, "Tracker configured, app GUID " + configuration.appGuid + " (nothing is sent)");
    }

    /**
     * Settings for {@link #configure(Configuration)}.
     */
    public static class Configuration {
        private String appGuid;

        public Configuration(Context context) {
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }
    }
}
