package in.evdavio.android.ads.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The interest as saved by the submit-interest request.
 */
public class SubmitInterestDetails {

    @SerializedName("note")
    @Expose
    private String note;

    public String getNote() {
        return note;
    }
}
