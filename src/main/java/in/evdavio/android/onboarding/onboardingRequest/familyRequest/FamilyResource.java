/*
 * Retrofit endpoint that POSTs the given body to the relative path user-family-details and parses
 * the reply as OnboardingResponse.
 */
package in.evdavio.android.onboarding.onboardingRequest.familyRequest;

import in.evdavio.android.onboarding.onboardingRequest.OnboardingResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FamilyResource {

    @POST("user-family-details")
    Call<OnboardingResponse> postData(@Body RequestBody body);
}
