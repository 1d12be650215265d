/*
 * Maps a profile reply onto plain fields with Gson: each field is filled from the JSON key named
 * in its @SerializedName, and the getters hand back exactly what was parsed.
 */
package in.evdavio.android.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The profile as the server returns it (data of the profile replies): one object per section,
 * the image URLs with the featured one first, and the public templates.
 */
public class UserDetails {

    /**
     * A section object stays null when its key is absent from the reply, so callers of these
     * getters must handle null.
     */
    @SerializedName("personal_details")
    @Expose
    private PersonalDetails personalDetails;
    @SerializedName("contact_details")
    @Expose
    private ContactDetails contactDetails;
    @SerializedName("education_details")
    @Expose
    private EducationDetails educationDetails;
    @SerializedName("family_details")
    @Expose
    private FamilyDetails familyDetails;
    @SerializedName("interests")
    @Expose
    private InterestDetails interests;
    @SerializedName("others_details")
    @Expose
    private OtherDetails othersDetails;
    /**
     * Gson builds one TemplateDetails per array element; the field is null when the key is missing
     * and an empty list when the reply sends [].
     */
    @SerializedName("profile_template")
    @Expose
    private List<TemplateDetails> profileTemplate;
    @SerializedName("profile_images")
    @Expose
    private List<String> profileImages;

    public PersonalDetails getPersonalDetails() {
        return personalDetails;
    }

    public ContactDetails getContactDetails() {
        return contactDetails;
    }

    public EducationDetails getEducationDetails() {
        return educationDetails;
    }

    public FamilyDetails getFamilyDetails() {
        return familyDetails;
    }

    public InterestDetails getInterests() {
        return interests;
    }

    public OtherDetails getOthersDetails() {
        return othersDetails;
    }

    /**
     * Returns the held list itself, so a caller that edits it changes this object.
     */
    public List<TemplateDetails> getProfileTemplate() {
        return profileTemplate;
    }

    public List<String> getProfileImages() {
        return profileImages;
    }
}
