/*
 * Checks how myFirebaseMessagingService turns incoming RemoteMessages into notifications. Each
 * message is built from a Bundle, handed straight to onMessageReceived on a service Robolectric
 * created, and what was posted is read back from the shadow NotificationManager.
 */
package in.evdavio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The gcm.n.* keys form the message's notification part, whose title and body are asserted
     * below; only withData adds the data key screen.
     */
    private static RemoteMessage message(boolean withData) {
        Bundle fcm = new Bundle();
        fcm.putString("gcm.n.e", "1");
        fcm.putString("gcm.n.title", "New view");
        fcm.putString("gcm.n.body", "Someone opened your biodata");
        if (withData) {
            fcm.putString("screen", "insights");
        }
        return new RemoteMessage(fcm);
    }

    /** A message with data and a notification part is posted on MyNotification; one without data is only logged. */
    @Test
    public void dataMessagePostsNotificationOnChannel() {
        // setupService creates the service, so onMessageReceived can be called directly without a
        // real delivery.
        myFirebaseMessagingService service = Robolectric.setupService(myFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same notification part without data must post nothing, which fixes that data decides
        // whether to post.
        service.onMessageReceived(message(false));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        service.onMessageReceived(message(true));
        // 999 is the id under which the service is expected to post.
        Notification posted = shadowOf(manager).getNotification(999);
        assertEquals("MyNotification", posted.getChannelId());
        assertEquals("New view", shadowOf(posted).getContentTitle().toString());
        assertEquals("Someone opened your biodata", shadowOf(posted).getContentText().toString());
        // The channel itself must exist as well, not just be named on the notification.
        assertTrue(manager.getNotificationChannel("MyNotification") != null);
    }

    /** A message with only a data payload posts nothing, and does not crash the service. */
    @Test
    public void dataOnlyMessagePostsNothing() {
        myFirebaseMessagingService service = Robolectric.setupService(myFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle data = new Bundle();
        data.putString("screen", "insights");
        // No gcm.n.* keys, so this message has data but no notification part.
        service.onMessageReceived(new RemoteMessage(data));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
