/*
 * Gson model of one ads-list entry: each field is filled from the JSON key named in its
 * @SerializedName and returned unchanged by its getter. Only adId and the two flags are
 * primitives; the other fields are objects that read as null when the key is absent or null.
 */
package in.evdavio.android.ads.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ad in the ads list, with the owner's age, height, city, religion, community and
 * featured image joined in by the server. adId is a primitive int, so it travels as an int extra.
 */
public class AdsViewDetails {

    @SerializedName("ad_id")
    @Expose
    private int adId;
    /**
     * Boxed, so a missing age reads as null, and callers must check before unboxing to int.
     */
    @SerializedName("age")
    @Expose
    private Integer age;
    @SerializedName("height")
    @Expose
    private String height;
    @SerializedName("current_city")
    @Expose
    private String currentCity;
    @SerializedName("religion")
    @Expose
    private String religion;
    @SerializedName("community")
    @Expose
    private String community;
    @SerializedName("featured_profile_image")
    @Expose
    private String featuredProfileImage;
    @SerializedName("ad_description")
    @Expose
    private String adDescription;
    /**
     * Raw server text, not parsed here.
     */
    @SerializedName("ad_expired_on")
    @Expose
    private String adExpiredOn;
    @SerializedName("is_published")
    @Expose
    private boolean isAdPublished;
    /**
     * JSON is_approved lands in adApproved and is read through getAdApproved, not through a getIs
     * name like the published flag.
     */
    @SerializedName("is_approved")
    @Expose
    private boolean adApproved;

    public int getAdId() {
        return adId;
    }

    public Integer getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public String getReligion() {
        return religion;
    }

    public String getCommunity() {
        return community;
    }

    public String getFeaturedProfileImage() {
        return featuredProfileImage;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public String getAdExpiredOn() {
        return adExpiredOn;
    }

    public boolean getIsAdPublished() {
        return isAdPublished;
    }

    public boolean getAdApproved() {
        return adApproved;
    }
}
