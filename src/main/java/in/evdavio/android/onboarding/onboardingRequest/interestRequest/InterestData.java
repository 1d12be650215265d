/*
 * Posts the user's interests and hands the result to the OnboardingInjector given to the
 * constructor. uploadData turns the JSONObject into a UTF-8 JSON body and sends it through an
 * InterestResource proxy from the shared HttpInjector Retrofit instance.
 */
package in.evdavio.android.onboarding.onboardingRequest.interestRequest;

import in.evdavio.android.ApiCallback;
import in.evdavio.android.ApiError;
import in.evdavio.android.HttpInjector;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingInjector;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public class InterestData {

    private OnboardingInjector injector;

    public InterestData(OnboardingInjector injector) {
        this.injector = injector;
    }

    public void uploadData(JSONObject jsonObject) {
        InterestResource manageData = HttpInjector.getRetrofit().create(InterestResource.class);
        Call<OnboardingResponse> call = manageData.postData(RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8")));
        // The request runs in the background after enqueue, so the caller must wait for the
        // injector callback rather than for a return value.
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
