/*
 * Retrofit endpoint that POSTs the given body to the relative path user-other-details, also
 * declaring a fixed application/json Content-Type header, and parses the reply as
 * OnboardingResponse.
 */
package in.evdavio.android.onboarding.onboardingRequest.otherRequest;

import in.evdavio.android.onboarding.onboardingRequest.OnboardingResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface OtherResource {

    @Headers("Content-Type: application/json")
    @POST("user-other-details")
    Call<OnboardingResponse> postData(@Body RequestBody body);
}
