/*
 * Callback pair through which each onboarding upload reports either its parsed reply or an error.
 */
package in.evdavio.android.onboarding.onboardingRequest;

import in.evdavio.android.ApiError;

public interface OnboardingInjector {
    void onUpdateSuccess(OnboardingResponse manageData);
    void onUpdateFailed(ApiError apiError);
}
