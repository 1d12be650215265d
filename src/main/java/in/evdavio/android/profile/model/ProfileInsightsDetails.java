/*
 * Carries seven-day profile view figures parsed from JSON: average view time, unique views and
 * total views. Each is kept as a String exactly as it arrives. Gson fills the package-private
 * fields by their serialized names, and the accessors only read and write them.
 */
package in.evdavio.android.profile.model;

import com.google.gson.annotations.SerializedName;

public class ProfileInsightsDetails {
    @SerializedName("avg_view_time_7d")
    String avg_view_time_7d;
    @SerializedName("unique_views_7d")
    String unique_views_7d;
    @SerializedName("views_7d")
    String views_7d;

    public String getAvg_view_time_7d() {
        return avg_view_time_7d;
    }

    public String getUnique_views_7d() {
        return unique_views_7d;
    }

    public String getViews_7d() {
        return views_7d;
    }

    public void setAvg_view_time_7d(String avg_view_time_7d) {
        this.avg_view_time_7d = avg_view_time_7d;
    }

    public void setUnique_views_7d(String unique_views_7d) {
        this.unique_views_7d = unique_views_7d;
    }

    public void setViews_7d(String views_7d) {
        this.views_7d = views_7d;
    }
}
