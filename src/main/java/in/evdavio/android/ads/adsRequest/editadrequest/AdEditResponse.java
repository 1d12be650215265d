/*
 * Gson model of the edit reply that keeps only the error flag; any data in the reply is ignored.
 */
package in.evdavio.android.ads.adsRequest.editadrequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdEditResponse {

    @SerializedName("error")
    @Expose
    private Boolean error;

    public Boolean getError() {
        return error;
    }
}
