/*
 * Every accessor opens the private SharedPreferences file named after the package and reads or
 * writes one key through the typed getString, getInt and getBoolean helpers, which supply the
 * defaults. The named accessors wrap those helpers with fixed key constants. Writes go through
 * apply, so the in-memory value changes at once and a following read sees it, while the disk write
 * happens later in the background.
 */
package in.evdavio.android.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Access to the app's one preferences file, named after the package (the same file the waitlist
 * screens and the rating dialog open directly). Missing values read as "", 0 or false.
 */
public class PreferenceUtil {

    /**
     * These strings are the stored key names; changing one makes existing installs read the
     * default for it.
     */
    private static final String KEY_USER_ID = "pref_user_id";
    private static final String KEY_OLD_USER = "pref_old_user";
    private static final String KEY_PROFILE_COMPLETED = "pref_profile_completed";
    private static final String KEY_USER_REGISTERED = "pref_user_registered";
    private static final String KEY_FROM_REGISTRATION = "pref_from_registration";
    private static final String KEY_UPLOADED_TILL = "pref_uploaded_till";
    private static final String KEY_IMAGE_FEATURED = "pref_image_featured";
    private static final String KEY_SHARE_MESSAGE_DISPLAYED = "pref_share_message_displayed";
    private static final String KEY_PERSONAL_DATA_UPDATED = "pref_personal_data_updated";
    private static final String KEY_EDUCATION_DATA_UPDATED = "pref_education_data_updated";
    private static final String KEY_FAMILY_DATA_UPDATED = "pref_family_data_updated";
    private static final String KEY_CONTACT_DATA_UPDATED = "pref_contact_data_updated";
    private static final String KEY_INTEREST_DATA_UPDATED = "pref_interest_data_updated";
    private static final String KEY_OTHER_DATA_UPDATED = "pref_other_data_updated";

    /**
     * Called on every access; Android caches one SharedPreferences instance per file name, so
     * repeated opening is cheap.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Takes any key, so other screens can store their own values in this same file.
     */
    public static String getString(Context context, String key) {
        // A key that holds a non-string value makes getString throw ClassCastException.
        return getPreferences(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        // Storing null removes the key, so it then reads back as the empty string.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static void setInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every value in the file, the flags below included.
     */
    public static void clearAllPreferences(Context context) {
        // Also wipes values that other screens stored under their own keys in this file, not only
        // the pref_ keys declared here.
        getPreferences(context).edit().clear().apply();
    }

    /**
     * The server's numeric user id; 0 means none yet.
     */
    public static int getUserId(Context context) {
        // 0 is also the missing-value default, so a stored id of 0 cannot be told apart from no
        // id.
        return getInt(context, KEY_USER_ID);
    }

    public static void setUserId(Context context, int userId) {
        setInt(context, KEY_USER_ID, userId);
    }

    public static boolean getOldUser(Context context) {
        return getBoolean(context, KEY_OLD_USER);
    }

    public static void setOldUser(Context context, boolean value) {
        setBoolean(context, KEY_OLD_USER, value);
    }

    /**
     * Default false, so a new or cleared install counts as not completed.
     */
    public static boolean getProfileCompleted(Context context) {
        return getBoolean(context, KEY_PROFILE_COMPLETED);
    }

    public static void setProfileCompleted(Context context, boolean value) {
        setBoolean(context, KEY_PROFILE_COMPLETED, value);
    }

    public static boolean getUserRegistered(Context context) {
        return getBoolean(context, KEY_USER_REGISTERED);
    }

    public static void setUserRegistered(Context context, boolean value) {
        setBoolean(context, KEY_USER_REGISTERED, value);
    }

    public static void setFromRegistration(Context context, boolean value) {
        setBoolean(context, KEY_FROM_REGISTRATION, value);
    }

    /**
     * Index of the next onboarding upload step, 0 (personal) to 6 (template).
     */
    public static int getUploadedTill(Context context) {
        // A fresh or cleared install reads 0, the first step.
        return getInt(context, KEY_UPLOADED_TILL);
    }

    public static void setUploadedTill(Context context, int step) {
        // No range check; any int is stored as given.
        setInt(context, KEY_UPLOADED_TILL, step);
    }

    public static boolean getImageFeatured(Context context) {
        // False until set, meaning no featured image has been recorded.
        return getBoolean(context, KEY_IMAGE_FEATURED);
    }

    public static void setImageFeatured(Context context, boolean value) {
        setBoolean(context, KEY_IMAGE_FEATURED, value);
    }

    public static boolean getShareMessageDisplayed(Context context) {
        // Reads false until set, so the share message counts as not yet shown.
        return getBoolean(context, KEY_SHARE_MESSAGE_DISPLAYED);
    }

    public static void setShareMessageDisplayed(Context context, boolean value) {
        setBoolean(context, KEY_SHARE_MESSAGE_DISPLAYED, value);
    }

    /*
     * "Data updated" flags: set when a section is edited locally, cleared once its upload
     * succeeds.
     */

    public static boolean getPersonalDataUpdated(Context context) {
        // Default false means no personal edits are waiting to upload.
        return getBoolean(context, KEY_PERSONAL_DATA_UPDATED);
    }

    public static void setPersonalDataUpdated(Context context, boolean value) {
        setBoolean(context, KEY_PERSONAL_DATA_UPDATED, value);
    }

    public static boolean getEducationDataUpdated(Context context) {
        return getBoolean(context, KEY_EDUCATION_DATA_UPDATED);
    }

    public static void setEducationDataUpdated(Context context, boolean value) {
        setBoolean(context, KEY_EDUCATION_DATA_UPDATED, value);
    }

    public static boolean getFamilyDataUpdated(Context context) {
        return getBoolean(context, KEY_FAMILY_DATA_UPDATED);
    }

    public static void setFamilyDataUpdated(Context context, boolean value) {
        setBoolean(context, KEY_FAMILY_DATA_UPDATED, value);
    }

    public static boolean getContactDataUpdated(Context context) {
        return getBoolean(context, KEY_CONTACT_DATA_UPDATED);
    }

    public static void setContactDataUpdated(Context context, boolean value) {
        setBoolean(context, KEY_CONTACT_DATA_UPDATED, value);
    }

    public static boolean getInterestDataUpdated(Context context) {
        return getBoolean(context, KEY_INTEREST_DATA_UPDATED);
    }

    public static void setInterestDataUpdated(Context context, boolean value) {
        setBoolean(context, KEY_INTEREST_DATA_UPDATED, value);
    }

    public static boolean getOtherDataUpdated(Context context) {
        // Default false means no edits in the other section are waiting to upload.
        return getBoolean(context, KEY_OTHER_DATA_UPDATED);
    }

    public static void setOtherDataUpdated(Context context, boolean value) {
        setBoolean(context, KEY_OTHER_DATA_UPDATED, value);
    }
}
