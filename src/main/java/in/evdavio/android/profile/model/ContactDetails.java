package in.evdavio.android.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Contact section of a profile. The contact person arrives as a nested object.
 */
public class ContactDetails {

    @SerializedName("email_id")
    @Expose
    private String emailId;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("contact_person")
    @Expose
    private ContactPerson contactPerson;

    public String getEmailId() {
        return emailId;
    }

    public String getAddress() {
        return address;
    }

    public ContactPerson getContactPerson() {
        return contactPerson;
    }
}
