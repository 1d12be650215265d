/*
 * Retrofit service posting the supplied RequestBody unchanged to otp/verify, a path resolved
 * against the base URL.
 */
package in.evdavio.android.registration.registrationRequest.verifyOtpRequest;

import in.evdavio.android.registration.registrationRequest.RegistrationResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VerifyOtpResource {
    @POST("otp/verify")
    Call<RegistrationResponse> postData(@Body RequestBody json);
}
