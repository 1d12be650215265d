/*
 * Retrofit endpoint that POSTs a prebuilt body to profile-template and parses the reply as
 * TemplateResponse.
 */
package in.evdavio.android.onboarding.onboardingRequest.templateRequest;

import in.evdavio.android.onboarding.onboardingRequest.TemplateResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TemplateResource {
    @POST("profile-template")
    Call<TemplateResponse> postData(@Body RequestBody json);
}
