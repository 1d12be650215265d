/*
 * Gson model for a reply that carries template details: an error flag, the nested data object
 * parsed into TemplateDetails, and a text message. Setters allow the model to be built or changed
 * by hand.
 */
package in.evdavio.android.onboarding.onboardingRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.evdavio.android.profile.model.TemplateDetails;

public class TemplateResponse {

    /**
     * Boxed Boolean, so it stays null when the reply has no error key.
     */
    @SerializedName("error")
    @Expose
    private Boolean error;

    /**
     * The data key is read as a nested object here, whereas OnboardingResponse reads the same key
     * as an int.
     */
    @SerializedName("data")
    @Expose
    private TemplateDetails templateDetails;

    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getError() {
        return error;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    public TemplateDetails getTemplateDetails() {
        return templateDetails;
    }

    public void setTemplateDetails(TemplateDetails templateDetails) {
        this.templateDetails = templateDetails;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
