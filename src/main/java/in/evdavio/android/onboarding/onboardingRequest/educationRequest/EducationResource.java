/*
 * Retrofit endpoint that POSTs the given body to the relative path user-education-details and
 * expects an OnboardingResponse back.
 */
package in.evdavio.android.onboarding.onboardingRequest.educationRequest;

import in.evdavio.android.onboarding.onboardingRequest.OnboardingResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EducationResource
{
    @POST("user-education-details")
    Call<OnboardingResponse> postData(@Body RequestBody body);
}
