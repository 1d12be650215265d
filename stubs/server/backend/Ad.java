// Stands in for the app's REST backend (which cannot be had here): one ad, listed with fields
// joined from its owner's profile, and the filter clauses of GET ads?query=.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

final class Ad {

    final int id;
    final User owner;
    String description;
    boolean published;
    boolean approved;
    LocalDate expiresOn;

    Ad(int id, User owner) {
        this.id = id;
        this.owner = owner;
    }

    boolean live() {
        return published && approved && !expiresOn.isBefore(LocalDate.now());
    }

    /** AdsCreateDetails, as POST ads and PUT ads return it. */
    JsonObject createdJson() {
        JsonObject o = new JsonObject();
        o.addProperty("ad_id", id);
        o.addProperty("ad_description", description);
        o.addProperty("is_published", published);
        o.addProperty("is_approved", approved);
        o.addProperty("ad_expired_on", expiresOn.toString());
        return o;
    }

    /** AdsViewDetails, one item of GET ads: age, height, city, religion, community, photo from the owner. */
    JsonObject viewJson() {
        JsonObject o = createdJson();
        o.addProperty("user_id", owner.id);
        o.addProperty("gender", owner.sex().toLowerCase(Locale.ROOT));
        o.addProperty("age", owner.age());
        o.addProperty("height", owner.height());
        o.addProperty("current_city", owner.currentCity());
        o.addProperty("religion", owner.religion());
        o.addProperty("community", owner.community());
        o.addProperty("featured_profile_image", owner.images.isEmpty() ? "" : owner.images.get(0));
        return o;
    }

    /**
     * One clause {"field","operator","value"}: operators eq and in, compared as text ignoring case,
     * so ids match whether sent as 42 or "42". A user_id clause also matches the owner's uuid.
     */
    boolean matches(JsonObject clause) {
        String field = Http.str(clause, "field");
        String operator = Http.str(clause, "operator");
        JsonObject item = viewJson();
        if (!item.has(field)) {
            throw new Http.Failure(400, "Unknown filter field \"" + field + "\"");
        }
        List<String> have = field.equals("user_id")
                ? Arrays.asList(String.valueOf(owner.id), owner.uuid)
                : Arrays.asList(Http.str(item, field));
        JsonElement value = clause.get("value");
        JsonArray wanted = new JsonArray();
        if ("eq".equalsIgnoreCase(operator) && value != null && value.isJsonPrimitive()) {
            wanted.add(value);
        } else if ("in".equalsIgnoreCase(operator) && value != null && value.isJsonArray()) {
            wanted = value.getAsJsonArray();
        } else {
            throw new Http.Failure(400, "Unsupported filter: operator \"" + operator
                    + "\" with value " + value + " (use eq with a value or in with a list)");
        }
        for (JsonElement w : wanted) {
            for (String h : have) {
                if (w.isJsonPrimitive() && h.equalsIgnoreCase(w.getAsString().trim())) {
                    return true;
                }
            }
        }
        return false;
    }
}
