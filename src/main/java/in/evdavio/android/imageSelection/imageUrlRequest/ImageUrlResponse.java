/*
 * Gson model of the profile-picture reply, mapping its JSON "success" flag, which is null if
 * absent.
 */
package in.evdavio.android.imageSelection.imageUrlRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageUrlResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }

}
