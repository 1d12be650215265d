/*
 * Gson fills facts from the same-named key; without that key getFacts returns null.
 */
package in.evdavio.android.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Other-facts section of a profile.
 */
public class OtherDetails {

    @SerializedName("facts")
    @Expose
    private String facts;

    public String getFacts() {
        return facts;
    }
}
