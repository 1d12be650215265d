package in.evdavio.android;

import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class myFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseIIDService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages without a data payload or without a notification part are only logged. The
        // shown title and body come from the notification part.
        if (remoteMessage.getData().size() > 0 && remoteMessage.getNotification() != null) {
            super.onMessageReceived(remoteMessage);
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
        else
            Log.d(TAG, "Firebase Notification error");

    }

    public void showNotification(String title, String message){
        // On Android 8 and later, the notification appears only if a channel with this id exists.
        String CHANNEL_ID = "MyNotification";

        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.shape_logo_white)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.shape_logo_white))
                .setAutoCancel(true)
                .setContentText(message);

        // Every notification uses the fixed id 999, so each new one replaces the previous one.
        NotificationManagerCompat.from(this).notify(999, notification.build());
    }

}
