/*
 * Read-only holder for a profile's family section: parents' names and occupations, siblings,
 * religion and community. Gson fills each field from the snake_case key in its @SerializedName.
 * With no setters, values change only through deserialisation, and a key missing from the response
 * leaves its field null.
 */
package in.evdavio.android.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Family section of a profile.
 */
public class FamilyDetails {

    @SerializedName("mothers_name")
    @Expose
    private String mothersName;
    @SerializedName("mothers_occupation")
    @Expose
    private String mothersOccupation;
    @SerializedName("fathers_name")
    @Expose
    private String fathersName;
    @SerializedName("fathers_occupation")
    @Expose
    private String fathersOccupation;
    /**
     * Siblings are kept as one string, not as a count or a list.
     */
    @SerializedName("siblings")
    @Expose
    private String siblings;
    @SerializedName("religion")
    @Expose
    private String religion;
    @SerializedName("community")
    @Expose
    private String community;

    public String getMothersName() {
        return mothersName;
    }

    public String getMothersOccupation() {
        return mothersOccupation;
    }

    public String getFathersName() {
        return fathersName;
    }

    public String getFathersOccupation() {
        return fathersOccupation;
    }

    public String getSiblings() {
        return siblings;
    }

    public String getReligion() {
        return religion;
    }

    public String getCommunity() {
        return community;
    }
}
