/*
 * Holds the name, phone and relationship of a profile's contact person, as Gson fills them from
 * the same-named JSON keys. A key absent from the response leaves its getter returning null.
 */
package in.evdavio.android.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The person to contact about a profile, nested in ContactDetails.
 */
public class ContactPerson {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("relationship")
    @Expose
    private String relationship;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getRelationship() {
        return relationship;
    }
}
