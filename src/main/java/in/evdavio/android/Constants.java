package in.evdavio.android;

import java.util.ArrayList;

/**
 * Fixed app data.
 */
public class Constants {

    /**
     * Countries offered for the phone number, each as "<dial code> <name>". Callers send the text
     * before the first space as the country code. India comes first, as the default choice.
     */
    public static ArrayList<String> getCountryList() {
        ArrayList<String> countries = new ArrayList<>();
        countries.add("+91 India");
        countries.add("+1 United States");
        countries.add("+1 Canada");
        countries.add("+44 United Kingdom");
        countries.add("+61 Australia");
        countries.add("+64 New Zealand");
        countries.add("+65 Singapore");
        countries.add("+971 United Arab Emirates");
        countries.add("+966 Saudi Arabia");
        countries.add("+49 Germany");
        return countries;
    }
}
