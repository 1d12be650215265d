/*
 * Gson fills interests from the same-named key, and it stays null when the response lacks that
 * key.
 */
package in.evdavio.android.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Interest section of a profile.
 */
public class InterestDetails {

    @SerializedName("interests")
    @Expose
    private String interests;

    public String getInterests() {
        return interests;
    }
}
