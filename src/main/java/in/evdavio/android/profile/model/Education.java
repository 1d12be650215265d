/*
 * Holds one education entry for Gson. The JSON key "degree" fills the education field and
 * "institute" fills institute. Values come from the constructor or the setters and are returned
 * unchanged, nulls included.
 */
package in.evdavio.android.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Education {

    @SerializedName("degree")
    @Expose
    private String education;
    @SerializedName("institute")
    @Expose
    private String institute;


    public Education(String education, String institute) {
        this.education = education;
        this.institute = institute;
    }

    public void setInstitute(String institute) {
        this.institute = institute;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEducation() {
        return education;
    }

    public String getInstitute() {
        return institute;
    }

}
