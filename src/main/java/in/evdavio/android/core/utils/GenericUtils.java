package in.evdavio.android.core.utils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Small text, date and Remote Config helpers.
 */
public class GenericUtils {

    /**
     * Upper-cases the first letter of every word and lower-cases the rest, e.g. "asha RAO" gives
     * "Asha Rao". Whitespace is kept as it is; null stays null.
     */
    public static String toCamelCase(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        boolean startOfWord = true;
        for (char c : text.toCharArray()) {
            if (Character.isWhitespace(c)) {
                startOfWord = true;
                builder.append(c);
            } else if (startOfWord) {
                builder.append(Character.toUpperCase(c));
                startOfWord = false;
            } else {
                builder.append(Character.toLowerCase(c));
            }
        }
        return builder.toString();
    }

    /**
     * Turns a "dd/MM/yyyy" date into readable text, e.g. "12/03/1990" gives "12 March 1990".
     * Input that does not parse is returned unchanged.
     */
    public static String convertDateTime(String birthDate) {
        if (birthDate == null) {
            return null;
        }
        try {
            SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            input.setLenient(false);
            Date date = input.parse(birthDate);
            return new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH).format(date);
        } catch (Exception e) {
            return birthDate;
        }
    }

    /**
     * Whole years from first to last, counting a year only once its month and day are reached.
     */
    public static int getDiffYears(Date first, Date last) {
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(last);
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH)
                || (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DAY_OF_MONTH) > b.get(Calendar.DAY_OF_MONTH))) {
            diff--;
        }
        return diff;
    }

    /**
     * The Remote Config instance, set so that every fetch goes to the server (minimum fetch
     * interval 0). Callers add defaults and fetch themselves.
     */
    public static FirebaseRemoteConfig setRemoteConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        return remoteConfig;
    }
}
