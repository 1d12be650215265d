/*
 * Gson model of the wait-list reply that maps the JSON data object to AdsDetails and the error
 * field to a Boolean. Each getter returns null when its field is missing from the JSON.
 */
package in.evdavio.android.ads.adsRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.evdavio.android.ads.model.AdsDetails;

public class AdsResponse {

    @SerializedName("data")
    @Expose
    private AdsDetails data;

    @SerializedName("error")
    @Expose
    private Boolean error;

    public AdsDetails getData() {
        return data;
    }

    public Boolean getError() {
        return error;
    }
}
