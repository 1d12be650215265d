// Stands in for the app's REST backend (which cannot be had here): one user record, the profile
// sections taken out of the blobs the app posts, and the nested profile shape it reads back.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class User {

    private static final String[] PERSONAL = {"firstname", "lastname", "sex", "height", "birth_date",
            "birth_time", "birth_city", "current_city", "short_description", "occupation"};
    private static final String[] FAMILY = {"mothers_name", "mothers_occupation", "fathers_name",
            "fathers_occupation", "siblings", "religion", "community"};
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final long SESSION_GAP = 30L * 60 * 1000;

    /** One public view of this user's profile, kept for its analytics. */
    static final class View {
        final long at;
        final String viewer;

        View(long at, String viewer) {
            this.at = at;
            this.viewer = viewer;
        }
    }

    final int id;
    final String uuid;
    String countryCode = "";
    String contactNumber = "";
    private JsonObject personal = new JsonObject();
    private int maritalStatus = 1;
    private JsonObject education = new JsonObject();
    private JsonArray degrees = new JsonArray();
    private String interests = "";
    private JsonObject family = new JsonObject();
    private JsonObject contact = new JsonObject();
    private String facts = "";
    List<String> images = new ArrayList<>();
    String slug;
    int templateId = 1;
    boolean active = true;
    boolean printPdf;
    final List<View> views = new ArrayList<>();

    User(int id, String uuid) {
        this.id = id;
        this.uuid = uuid;
    }

    String firstname() {
        return Http.str(personal, "firstname");
    }

    String sex() {
        return Http.str(personal, "sex");
    }

    int age() {
        String[] d = Http.str(personal, "birth_date").split("/");
        if (d.length != 3) {
            return 0;
        }
        LocalDate born = LocalDate.of(Integer.parseInt(d[2]), Integer.parseInt(d[1]), Integer.parseInt(d[0]));
        return Period.between(born, LocalDate.now()).getYears();
    }

    String height() {
        return Http.str(personal, "height");
    }

    String currentCity() {
        return Http.str(personal, "current_city");
    }

    String religion() {
        return Http.str(family, "religion");
    }

    String community() {
        return Http.str(family, "community");
    }

    // ---- sections: each takes its own keys from the whole blob; an absent key clears it ----

    void setPersonal(JsonObject blob) {
        JsonObject p = new JsonObject();
        for (String key : PERSONAL) {
            p.addProperty(key, Http.str(blob, key));
        }
        if (p.get("firstname").getAsString().isEmpty()) {
            throw new Http.Failure(400, "firstname is required");
        }
        p.addProperty("sex", sexWord(p.get("sex").getAsString()));
        p.addProperty("birth_date", birthDate(p.get("birth_date").getAsString()));
        p.addProperty("birth_time", birthTime(p.get("birth_time").getAsString()));
        maritalStatus = maritalCode(Http.str(blob, "marital_status"));
        personal = p;
    }

    void setEducation(JsonObject blob) {
        JsonArray list = new JsonArray();
        JsonElement d = blob.get("degree");
        if (d != null && d.isJsonPrimitive()) {
            // tolerate an array that was stored as its JSON text, or a single degree name
            try {
                d = new JsonParser().parse(d.getAsString());
            } catch (RuntimeException e) {
                JsonObject one = new JsonObject();
                one.add("degree", d);
                JsonArray wrapped = new JsonArray();
                wrapped.add(one);
                d = wrapped;
            }
        }
        if (d != null && d.isJsonArray()) {
            for (JsonElement e : d.getAsJsonArray()) {
                if (!e.isJsonObject()) {
                    continue;
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("degree", Http.str(e.getAsJsonObject(), "degree"));
                entry.addProperty("institute", Http.str(e.getAsJsonObject(), "institute"));
                if (!Http.str(entry, "degree").isEmpty() || !Http.str(entry, "institute").isEmpty()) {
                    list.add(entry);
                }
            }
        }
        JsonObject ed = new JsonObject();
        ed.addProperty("school", Http.str(blob, "school"));
        ed.addProperty("qualification", Http.str(blob, "qualification"));
        degrees = list;
        education = ed;
    }

    void setInterests(JsonObject blob) {
        interests = Http.str(blob, "interests");
    }

    void setFamily(JsonObject blob) {
        JsonObject f = new JsonObject();
        for (String key : FAMILY) {
            f.addProperty(key, Http.str(blob, key));
        }
        family = f;
    }

    void setContact(JsonObject blob) {
        JsonObject c = new JsonObject();
        JsonElement person = blob.get("contact_person");
        // the onboarding blob holds the name flat; accept the nested profile shape as well
        JsonObject from = person != null && person.isJsonObject() ? person.getAsJsonObject() : blob;
        c.addProperty("name", person != null && person.isJsonObject() ? Http.str(from, "name")
                : Http.str(blob, "contact_person"));
        c.addProperty("phone", Http.str(from, "phone"));
        c.addProperty("relationship", Http.str(from, "relationship"));
        c.addProperty("email_id", Http.str(blob, "email_id"));
        c.addProperty("address", Http.str(blob, "address"));
        contact = c;
    }

    void setOthers(JsonObject blob) {
        facts = Http.str(blob, "facts");
    }

    /** Profile template: the first call makes the one template and its slug; later calls change only the switches. */
    void setTemplate(JsonObject blob, String newSlug) {
        if (slug == null) {
            slug = newSlug;
        }
        if (Http.id(blob, "template_id") > 0) {
            templateId = Http.id(blob, "template_id");
        }
        Boolean isActive = Http.bool(blob, "is_active");
        if (isActive != null) {
            active = isActive;
        }
        Boolean print = Http.bool(blob, "is_print_pdf_enable");
        if (print != null) {
            printPdf = print;
        }
    }

    JsonObject templateJson() {
        JsonObject t = new JsonObject();
        t.addProperty("template_id", templateId);
        t.addProperty("url", slug);
        t.addProperty("is_active", active);
        t.addProperty("is_print_pdf_enable", printPdf);
        return t;
    }

    /** The nested UserDetails shape of GET profile and GET user-profile; skipped strings come back as "". */
    JsonObject profileJson() {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("uuid", uuid);
        for (String key : PERSONAL) {
            p.addProperty(key, Http.str(personal, key));
        }
        p.addProperty("age", age());
        p.addProperty("marital_status", maritalStatus);
        p.addProperty("country_code", countryCode);

        JsonObject ed = new JsonObject();
        ed.add("degree", degrees.deepCopy());
        ed.addProperty("school", Http.str(education, "school"));
        ed.addProperty("qualification", Http.str(education, "qualification"));

        JsonObject in = new JsonObject();
        in.addProperty("interests", interests);

        JsonObject fam = new JsonObject();
        for (String key : FAMILY) {
            fam.addProperty(key, Http.str(family, key));
        }

        JsonObject person = new JsonObject();
        person.addProperty("name", Http.str(contact, "name"));
        person.addProperty("phone", Http.str(contact, "phone"));
        person.addProperty("relationship", Http.str(contact, "relationship"));
        JsonObject con = new JsonObject();
        con.addProperty("email_id", Http.str(contact, "email_id"));
        con.addProperty("address", Http.str(contact, "address"));
        con.add("contact_person", person);

        JsonObject others = new JsonObject();
        others.addProperty("facts", facts);

        JsonArray templates = new JsonArray();
        if (slug != null) {
            templates.add(templateJson());
        }

        JsonObject d = new JsonObject();
        d.add("personal_details", p);
        d.add("education_details", ed);
        d.add("interests", in);
        d.add("family_details", fam);
        d.add("contact_details", con);
        d.add("others_details", others);
        d.add("profile_images", Http.strings(images));
        d.add("profile_template", templates);
        return d;
    }

    /** Analytics: views, distinct viewers and the mean visit length (seconds) over the last 7 days. */
    JsonObject analyticsJson(long now) {
        Map<String, List<Long>> byViewer = new HashMap<>();
        int count = 0;
        for (View v : views) {
            if (v.at >= now - 7 * DAY) {
                count++;
                byViewer.computeIfAbsent(v.viewer, k -> new ArrayList<>()).add(v.at);
            }
        }
        // A visit is a run of one viewer's hits with gaps under 30 minutes; its length is last - first.
        int visits = 0;
        long total = 0;
        for (List<Long> hits : byViewer.values()) {
            long first = hits.get(0);
            long last = first;
            for (long t : hits) {
                if (t - last > SESSION_GAP) {
                    visits++;
                    total += last - first;
                    first = t;
                }
                last = t;
            }
            visits++;
            total += last - first;
        }
        double avg = visits == 0 ? 0 : total / 1000.0 / visits;
        JsonObject a = new JsonObject();
        a.addProperty("views_7d", String.valueOf(count));
        a.addProperty("unique_views_7d", String.valueOf(byViewer.size()));
        a.addProperty("avg_view_time_7d", String.format(Locale.ROOT, "%.1f", avg));
        return a;
    }

    // ---- value normalisation ----

    private static String sexWord(String s) {
        if (s.equalsIgnoreCase("male") || s.equals("1")) {
            return "Male";
        }
        if (s.equalsIgnoreCase("female") || s.equals("2")) {
            return "Female";
        }
        return s;
    }

    private static int maritalCode(String s) {
        switch (s.toLowerCase(Locale.ROOT)) {
            case "":
            case "1":
            case "unmarried":
                return 1;
            case "2":
            case "divorced":
            case "divorcee":
                return 2;
            case "3":
            case "widow":
            case "widower":
            case "widow/widower":
                return 3;
            default:
                throw new Http.Failure(400, "marital_status must be 1, 2 or 3, got \"" + s + "\"");
        }
    }

    private static final Pattern DMY = Pattern.compile("(\\d{1,2})/(\\d{1,2})/(\\d{4})");
    private static final Pattern YMD = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");
    private static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{1,2})\\s*([AaPp][Mm])?");

    /** Echoed as dd/MM/yyyy, the only form the app's date screens can parse. */
    private static String birthDate(String s) {
        Matcher m = DMY.matcher(s);
        Matcher iso = YMD.matcher(s);
        int day;
        int month;
        int year;
        if (m.matches()) {
            day = Integer.parseInt(m.group(1));
            month = Integer.parseInt(m.group(2));
            year = Integer.parseInt(m.group(3));
        } else if (iso.matches()) {
            year = Integer.parseInt(iso.group(1));
            month = Integer.parseInt(iso.group(2));
            day = Integer.parseInt(iso.group(3));
        } else {
            throw new Http.Failure(400, "birth_date must be dd/MM/yyyy, got \"" + s + "\"");
        }
        try {
            if (LocalDate.of(year, month, day).isAfter(LocalDate.now())) {
                throw new Http.Failure(400, "birth_date is in the future");
            }
        } catch (DateTimeException e) {
            throw new Http.Failure(400, "birth_date is not a real date: " + s);
        }
        return String.format(Locale.ROOT, "%02d/%02d/%04d", day, month, year);
    }

    /** Echoed as "hh:mm AM|PM", or "" when the user skipped it. */
    private static String birthTime(String s) {
        if (s.isEmpty()) {
            return "";
        }
        Matcher m = TIME.matcher(s);
        if (!m.matches()) {
            throw new Http.Failure(400, "birth_time must be hh:mm AM|PM, got \"" + s + "\"");
        }
        int h = Integer.parseInt(m.group(1));
        int min = Integer.parseInt(m.group(2));
        String meridian = m.group(3);
        if (meridian == null && h <= 23) {
            // a 24-hour time is turned into the 12-hour form the app shows
            meridian = h >= 12 ? "PM" : "AM";
            h = h % 12 == 0 ? 12 : h % 12;
        }
        if (meridian == null || h < 1 || h > 12 || min > 59) {
            throw new Http.Failure(400, "birth_time is not a real time: " + s);
        }
        return String.format(Locale.ROOT, "%02d:%02d %s", h, min, meridian.toUpperCase(Locale.ROOT));
    }
}
