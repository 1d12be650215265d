/*
 * Retrofit endpoint that POSTs the given body to the relative path user-contact-details and parses
 * the reply as OnboardingResponse.
 */
package in.evdavio.android.onboarding.onboardingRequest.contactRequest;

import in.evdavio.android.onboarding.onboardingRequest.OnboardingResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ContactResource {

    @POST("user-contact-details")
    Call<OnboardingResponse> postData(@Body RequestBody body);
}
