/*
 * Submits a JSON payload to the otp/verify endpoint and forwards the server's answer to a
 * RegistrationInjector. Callers create the object with an injector, then call uploadData, which
 * enqueues the request asynchronously and delivers the outcome later through onUpdateSuccess or
 * onUpdateFailed.
 */
package in.evdavio.android.registration.registrationRequest.verifyOtpRequest;

import in.evdavio.android.ApiCallback;
import in.evdavio.android.ApiError;
import in.evdavio.android.HttpInjector;
import in.evdavio.android.registration.registrationRequest.RegistrationInjector;
import in.evdavio.android.registration.registrationRequest.RegistrationResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public class VerifyOtpData {
    private RegistrationInjector injector;


    public VerifyOtpData(RegistrationInjector injector) {
        this.injector = injector;

    }
    public void uploadData(JSONObject dataset){
        VerifyOtpResource verifyOtpResource = HttpInjector.getRetrofit().create(VerifyOtpResource.class);
        // The JSON text is wrapped as a UTF-8 application/json body, and a null dataset throws
        // before the call exists.
        Call<RegistrationResponse> call = verifyOtpResource.postData(RequestBody.create(dataset.toString(),
                MediaType.parse("application/json; charset=utf-8")));
        // Both overrides simply forward their argument to the injector.
        call.enqueue(new ApiCallback<RegistrationResponse>() {
            @Override
            public void onSuccess(RegistrationResponse response) {
                injector.onUpdateSuccess(response);
            }
            @Override
            public void onFailure(ApiError e) {
                injector.onUpdateFailed(e);
            }
        });
    }
}
