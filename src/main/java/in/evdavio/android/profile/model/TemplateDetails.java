package in.evdavio.android.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user's public profile template: url is the slug used in share links and analytics,
 * is_active makes the profile visible, is_print_pdf_enable allows printing it. Missing flags read
 * as false.
 */
public class TemplateDetails {

    @SerializedName("template_id")
    @Expose
    private Integer templateId;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("is_active")
    @Expose
    private boolean isActive;
    @SerializedName("is_print_pdf_enable")
    @Expose
    private boolean printEnable;

    public Integer getTemplateId() {
        return templateId;
    }

    public String getUrl() {
        return url;
    }

    public boolean isIsActive() {
        return isActive;
    }

    public boolean isPrintEnable() {
        return printEnable;
    }
}
