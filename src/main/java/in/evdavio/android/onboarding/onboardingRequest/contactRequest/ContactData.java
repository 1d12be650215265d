/*
 * Posts contact details and relays the outcome to the OnboardingInjector given to the constructor.
 * uploadData turns the JSONObject into a UTF-8 JSON body and sends it through a ContactResource
 * proxy built from the shared HttpInjector Retrofit instance.
 */
package in.evdavio.android.onboarding.onboardingRequest.contactRequest;

import in.evdavio.android.ApiCallback;
import in.evdavio.android.ApiError;
import in.evdavio.android.HttpInjector;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingInjector;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public class ContactData {

    private OnboardingInjector injector;

    public ContactData(OnboardingInjector injector) {
        this.injector = injector;
    }

    public void uploadData(JSONObject jsonObject) {
        ContactResource manageData = HttpInjector.getRetrofit().create(ContactResource.class);
        Call<OnboardingResponse> call = manageData.postData(RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8")));
        // enqueue returns at once and the request runs asynchronously, so uploadData reports
        // nothing itself; the reply or ApiError reaches the injector later through these
        // callbacks.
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
