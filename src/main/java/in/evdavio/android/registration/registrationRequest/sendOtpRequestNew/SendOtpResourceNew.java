/*
 * Retrofit service for a POST to otp/login/send, relative to the base URL, whose RequestBody is
 * sent without conversion.
 */
package in.evdavio.android.registration.registrationRequest.sendOtpRequestNew;

import in.evdavio.android.registration.registrationRequest.RegistrationResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SendOtpResourceNew {
    @POST("otp/login/send")
    Call<RegistrationResponse> postData(@Body RequestBody json);
}
