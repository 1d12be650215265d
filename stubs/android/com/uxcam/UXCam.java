// Stand-in for the UXCam session-recording SDK, which no registry serves here: startWithKey() only
// logs that it was called.
package com.uxcam;

import android.util.Log;

/**
 * Session recorder.
 */
public class UXCam {
    private static final String TAG = "UXCam";

    private UXCam() {
    }

    public static void startWithKey(String appKey) {
        Log.i(TAG, "startWithKey " + appKey + " (no session is recorded)");
    }
}
