/*
 * Retrofit service declaring a POST to otp/send, resolved against the base URL, with the
 * caller-built RequestBody sent verbatim.
 */
package in.evdavio.android.registration.registrationRequest.sendOtpRequest;

import in.evdavio.android.registration.registrationRequest.RegistrationResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SendOtpResource {
    @POST("otp/send")
    Call<RegistrationResponse> postData(@Body RequestBody json);
}
