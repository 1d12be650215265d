/*
 * Gson model of the ad list reply that maps the data array to a list of AdsViewDetails and error
 * to a Boolean. When the reply has no data array, getData returns null rather than an empty list.
 */
package in.evdavio.android.ads.adsRequest.viewadsrequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.evdavio.android.ads.model.AdsViewDetails;

import java.util.List;

public class AdsViewResponse {

    @SerializedName("data")
    @Expose
    private List<AdsViewDetails> data;

    @SerializedName("error")
    @Expose
    private Boolean error;

    public List<AdsViewDetails> getData() {
        return data;
    }

    public Boolean getError() {
        return error;
    }
}
