/*
 * Read-only holder for a profile's personal section, filled by Gson from the snake_case keys named
 * in @SerializedName, with no setters. A key missing from the response leaves its field null, and
 * that includes the boxed id and age.
 */
package in.evdavio.android.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Personal section of a profile. id is the numeric user id and uuid the personal id used by
 * the ads requests. sex and marital_status are read as text, so codes (1, 2) and words both fit;
 * country_code keeps whatever JSON type it arrives in.
 */
public class PersonalDetails {

    /**
     * Boxed, so a missing id reads as null, and unboxing it to int would then throw
     * NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("sex")
    @Expose
    private String sex;
    @SerializedName("height")
    @Expose
    private String height;
    @SerializedName("birth_date")
    @Expose
    private String birthDate;
    /**
     * Boxed like id, so callers must handle null before using it as a number.
     */
    @SerializedName("age")
    @Expose
    private Integer age;
    @SerializedName("birth_time")
    @Expose
    private String birthTime;
    @SerializedName("birth_city")
    @Expose
    private String birthCity;
    @SerializedName("current_city")
    @Expose
    private String currentCity;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    @SerializedName("marital_status")
    @Expose
    private String maritalStatus;
    @SerializedName("occupation")
    @Expose
    private String occupation;
    /**
     * Callers must check the runtime type. Under Gson's default handling of Object, a JSON string
     * such as "+91" arrives as a String, while a JSON number 91 arrives as the Double 91.0, whose
     * String.valueOf is "91.0".
     */
    @SerializedName("country_code")
    @Expose
    private Object countryCode;

    public Integer getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getSex() {
        return sex;
    }

    public String getHeight() {
        return height;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public Integer getAge() {
        return age;
    }

    public String getBirthTime() {
        return birthTime;
    }

    public String getBirthCity() {
        return birthCity;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getOccupation() {
        return occupation;
    }

    /**
     * Returns the value exactly as deserialised, so it may be a String, a Double or null.
     */
    public Object getCountryCode() {
        return countryCode;
    }
}
