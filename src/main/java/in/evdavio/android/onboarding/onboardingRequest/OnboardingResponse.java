/*
 * Gson model for the reply to every onboarding upload: an error flag, a numeric value read from
 * the message key, and a user id read from the data key.
 */
package in.evdavio.android.onboarding.onboardingRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnboardingResponse {

    @SerializedName("error")
    @Expose
    private Boolean error;
    @SerializedName("message")
    @Expose
    private int successId;
    /**
     * The data key is bound to a plain int here; setUser_id lets callers overwrite it after
     * parsing.
     */
    @SerializedName("data")
    @Expose
    private int user_id;

    public int getSuccessId() {
        return successId;
    }

    public int getUserId() {
        return user_id;
    }

    public Boolean getError() {
        return error;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
