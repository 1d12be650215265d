package in.evdavio.android;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;

/**
 * The application object: creates the notification channel and holds the Google Analytics
 * tracker shared by the screens.
 */
public class FirstepApplication extends Application {

    /**
     * Channel id that myFirebaseMessagingService posts its notifications to.
     */
    private static final String CHANNEL_ID = "MyNotification";
    private static final String GA_TRACKING_ID = "YOUR_GA_TRACKING_ID";

    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Returns the app FirebaseInitProvider already made, or makes it where no provider ran.
        FirebaseApp.initializeApp(this);
        // Likewise for FacebookInitProvider: FacebookSdk.getApplicationContext() needs the SDK set up.
        FacebookSdk.sdkInitialize(this);
        // Channels exist only from Android 8; before that notifications need none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Returns the app's tracker, creating it on first use.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(GA_TRACKING_ID);
        }
        return mTracker;
    }
}
