/*
 * Read-only holder for a profile's education section, filled by Gson from the degree, school and
 * qualification keys. A field whose key is missing stays null.
 */
package in.evdavio.android.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Education section of a profile: the degree list plus school and qualification.
 */
public class EducationDetails {

    /**
     * Each array element becomes one Education. A missing key gives null, not an empty list.
     */
    @SerializedName("degree")
    @Expose
    private List<Education> degree;
    @SerializedName("school")
    @Expose
    private String school;
    @SerializedName("qualification")
    @Expose
    private String qualification;

    public List<Education> getDegree() {
        return degree;
    }

    public String getSchool() {
        return school;
    }

    public String getQualification() {
        return qualification;
    }
}
