// Stand-in for FirebaseRemoteConfig of Firebase Remote Config, which no registry serves here: one
// in-memory instance holding the defaults read from the app's res/xml; there is no server, so a fetch
// completes and activates nothing and every value comes from the defaults.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * Key/value store read by the app. Values come only from {@link #setDefaultsAsync(int)}; a key that
 * no defaults file holds has no value.
 */
public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    /**
     * The one instance of the app process.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Application context of the default FirebaseApp (set up by FirebaseInitProvider), or null when
     * Firebase has not been initialised.
     */
    private static Context appContext() {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException e) {
            Log.w(TAG, "FirebaseApp is not initialised; no context to read defaults with", e);
            return null;
        }
    }

    /**
     * Reads {@code <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>} from
     * res/xml and adds the entries to the defaults (a key read again replaces the older value).
     * The returned task has already completed; it fails if the file cannot be read.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Context context = appContext();
        if (context == null) {
            return Tasks.forException(new IllegalStateException("No application context to read defaults"));
        }
        Map<String, String> read = new HashMap<>();
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getXml(resourceId);
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    } else if ("key".equals(tag)) {
                        key = parser.nextText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.nextText();
                    }
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null && !key.isEmpty()) {
                        read.put(key, value == null ? "" : value);
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "Could not read defaults from resource " + resourceId, e);
            return Tasks.forException(e);
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
        synchronized (this) {
            defaults.putAll(read);
        }
        Log.d(TAG, "Defaults set: " + read.keySet());
        return Tasks.forResult(null);
    }

    /**
     * Keeps the settings. With no server to fetch from, the fetch interval changes nothing.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            this.settings = settings;
        }
        return Tasks.forResult(null);
    }

    /**
     * Fetches and activates remote values. There is no server here, so the fetch succeeds with
     * nothing new: the task's result is false (no values were activated) and the defaults stay.
     */
    public Task<Boolean> fetchAndActivate() {
        Log.d(TAG, "fetchAndActivate: no remote values (minimum fetch interval "
                + settings.getMinimumFetchIntervalInSeconds() + " s); defaults stay active");
        return Tasks.forResult(false);
    }

    /**
     * The value for key, or null when no defaults hold the key. A missing key gives null rather
     * than "" so that a comparison such as {@code typed.equalsIgnoreCase(getString(key))} (the
     * pass-code check) refuses every entry, the empty one included.
     */
    public synchronized String getString(String key) {
        return defaults.get(key);
    }

    /**
     * True when the value for key reads as true ("true", "1", "yes" or "on", in any case); false
     * for any other value and for a key that no defaults hold.
     */
    public synchronized boolean getBoolean(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return false;
        }
        String v = value.trim();
        return v.equalsIgnoreCase("true") || v.equals("1") || v.equalsIgnoreCase("yes") || v.equalsIgnoreCase("on");
    }
}
