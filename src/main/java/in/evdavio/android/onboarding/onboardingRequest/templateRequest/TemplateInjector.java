/*
 * Callback pair through which TemplateData reports a successful or failed template upload.
 */
package in.evdavio.android.onboarding.onboardingRequest.templateRequest;

import in.evdavio.android.ApiError;
import in.evdavio.android.onboarding.onboardingRequest.TemplateResponse;

public interface TemplateInjector {

    void onUpdateSuccess(TemplateResponse response);
    void onUpdateFailed(ApiError error);
}
