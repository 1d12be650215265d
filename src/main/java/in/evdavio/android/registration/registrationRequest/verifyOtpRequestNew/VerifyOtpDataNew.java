/*
 * Submits a JSON payload to the otp/login/verify endpoint and routes the outcome to the
 * RegistrationInjector held since construction. The call is queued asynchronously, so uploadData
 * returns immediately and the caller must wait for onUpdateSuccess or onUpdateFailed.
 */
package in.evdavio.android.registration.registrationRequest.verifyOtpRequestNew;

import in.evdavio.android.ApiCallback;
import in.evdavio.android.ApiError;
import in.evdavio.android.HttpInjector;
import in.evdavio.android.registration.registrationRequest.RegistrationInjector;
import in.evdavio.android.registration.registrationRequest.RegistrationResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public class VerifyOtpDataNew {
    private RegistrationInjector injector;


    public VerifyOtpDataNew(RegistrationInjector injector) {
        this.injector = injector;

    }

    /**
     * Each call builds its own service proxy and request, so repeated calls send independent
     * requests, and a null dataset throws at toString before sending.
     */
    public void uploadData(JSONObject dataset) {
        VerifyOtpResourceNew verifyOtpResource = HttpInjector.getRetrofit().create(VerifyOtpResourceNew.class);
        Call<RegistrationResponse> call = verifyOtpResource.postData(RequestBody.create(dataset.toString(),
                MediaType.parse("application/json; charset=utf-8")));
        // The response or ApiError goes straight to the injector without any checks.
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
