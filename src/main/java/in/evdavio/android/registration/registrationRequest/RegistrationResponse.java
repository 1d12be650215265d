package in.evdavio.android.registration.registrationRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the OTP requests: message is shown to the user, data is the user id after a
 * verify (0 when the reply carries none).
 */
public class RegistrationResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private int data;

    public String getMessage() {
        return message;
    }

    public int getData() {
        return data;
    }
}
