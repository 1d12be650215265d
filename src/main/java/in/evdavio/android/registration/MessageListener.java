/*
 * Callback that receives message text, such as a received OTP.
 */
package in.evdavio.android.registration;

public interface MessageListener {
    void messageReceived(String message);
}
