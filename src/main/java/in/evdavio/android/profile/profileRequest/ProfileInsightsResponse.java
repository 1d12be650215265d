/*
 * Gson shape of an analytics reply: an "error" flag and a "data" object holding the seven-day
 * figures. Either field stays null when its key is missing.
 */
package in.evdavio.android.profile.profileRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.evdavio.android.profile.model.ProfileInsightsDetails;

public class ProfileInsightsResponse {
    @SerializedName("error")
    @Expose
    private Boolean error;
    @SerializedName("data")
    @Expose
    private ProfileInsightsDetails data;

    public ProfileInsightsDetails getData() {
        return data;
    }

    public Boolean getError() {
        return error;
    }
}
