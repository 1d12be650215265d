/*
 * Gson model of the ad-create reply that maps data to AdsCreateDetails and error to a Boolean.
 * Either getter returns null if the reply omits that field.
 */
package in.evdavio.android.ads.adsRequest.createadrequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.evdavio.android.ads.model.AdsCreateDetails;

public class AdCreateResponse {

    @SerializedName("data")
    @Expose
    private AdsCreateDetails data;

    @SerializedName("error")
    @Expose
    private Boolean error;

    public AdsCreateDetails getData() {
        return data;
    }

    public Boolean getError() {
        return error;
    }
}
