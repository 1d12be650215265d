/*
 * Gson model of the submit-interest reply that maps error to a Boolean and data to
 * SubmitInterestDetails. A field missing from the reply leaves its getter returning null.
 */
package in.evdavio.android.ads.adsRequest.submitinterestrequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.evdavio.android.ads.model.SubmitInterestDetails;

public class SubmitInterestResponse {
    @SerializedName("error")
    @Expose
    private Boolean error;

    @SerializedName("data")
    @Expose
    private SubmitInterestDetails data;

    public Boolean getError() {
        return error;
    }

    public SubmitInterestDetails getData() {
        return data;
    }
}
