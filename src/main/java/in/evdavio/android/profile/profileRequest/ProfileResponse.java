/*
 * Gson shape of a profile reply: an "error" flag and a "data" object mapped to UserDetails. A
 * missing key leaves its field null.
 */
package in.evdavio.android.profile.profileRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.evdavio.android.profile.model.UserDetails;

public class ProfileResponse {

    @SerializedName("error")
    @Expose
    private Boolean error;
    @SerializedName("data")
    @Expose
    private UserDetails data;

    public UserDetails getData() {
        return data;
    }

    public Boolean getError() {
        return error;
    }
}
