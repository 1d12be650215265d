/*
 * Gson model of the create-ad reply: Gson fills each field from the JSON key in its
 * @SerializedName, and the getters only return them. Because adId and both flags are primitives, a
 * missing key leaves 0 or false.
 */
package in.evdavio.android.ads.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The ad as saved by the create request.
 */
public class AdsCreateDetails {

    @SerializedName("ad_id")
    @Expose
    private int adId;
    @SerializedName("ad_description")
    @Expose
    private String adDescription;
    @SerializedName("is_published")
    @Expose
    private boolean isAdPublished;
    @SerializedName("is_approved")
    @Expose
    private boolean isAdApproved;
    /**
     * Kept as the server's raw text; nothing here parses it.
     */
    @SerializedName("ad_expired_on")
    @Expose
    private String adExpiredOn;

    public int getAdId() {
        return adId;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public boolean getIsAdPublished() {
        return isAdPublished;
    }

    public boolean getIsAdApproved() {
        return isAdApproved;
    }

    public String getAdExpiredOn() {
        return adExpiredOn;
    }
}
