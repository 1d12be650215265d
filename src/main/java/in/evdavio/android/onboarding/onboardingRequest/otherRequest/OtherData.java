/*
 * Posts the remaining "other" details and relays the outcome to the OnboardingInjector from
 * construction. uploadData serializes the JSONObject as a UTF-8 JSON body and sends it through an
 * OtherResource proxy made from the shared HttpInjector Retrofit instance.
 */
package in.evdavio.android.onboarding.onboardingRequest.otherRequest;

import in.evdavio.android.ApiCallback;
import in.evdavio.android.ApiError;
import in.evdavio.android.HttpInjector;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingInjector;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public class OtherData {

    private OnboardingInjector injector;

    public OtherData(OnboardingInjector injector) {
        this.injector = injector;
    }

    public void uploadData(JSONObject jsonObject) {
        OtherResource manageData = HttpInjector.getRetrofit().create(OtherResource.class);
        Call<OnboardingResponse> call = manageData.postData(RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8")));
        // enqueue hands the call off for asynchronous execution; the injector is notified later
        // with the parsed reply or the ApiError.
        call.enqueue(new ApiCallback<OnboardingResponse>() {
            @Override
            public void onSuccess(OnboardingResponse model) {
                injector.onUpdateSuccess(model);
            }

            @Override
            public void onFailure(ApiError error) {
                injector.onUpdateFailed(error);
            }
        });
    }
}
