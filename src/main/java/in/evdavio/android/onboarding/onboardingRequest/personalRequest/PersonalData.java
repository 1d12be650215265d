/*
 * Posts personal details after rewriting some fields of the caller's JSONObject in place: a zero
 * user_id is removed, and sex and marital_status labels become numeric codes. The body then goes
 * through a ProfileResource proxy, and the asynchronous reply reaches the OnboardingInjector.
 */
package in.evdavio.android.onboarding.onboardingRequest.personalRequest;

import in.evdavio.android.ApiCallback;
import in.evdavio.android.ApiError;
import in.evdavio.android.HttpInjector;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingInjector;
import in.evdavio.android.onboarding.onboardingRequest.OnboardingResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public class PersonalData {

    private OnboardingInjector injector;

    public PersonalData(OnboardingInjector injector) {
        this.injector = injector;
    }

    public void uploadData(JSONObject jsonObject) {
        try {
            // getString throws if user_id is absent, which skips every later rewrite; a value of
            // "0" drops the key entirely.
            String userId = jsonObject.getString("user_id");
            if (userId.equalsIgnoreCase("0")){
                jsonObject.remove("user_id");
            }
            String gender = jsonObject.getString("sex");
            // Matched case-insensitively, so "female" becomes 2; any other value is sent unchanged
            // as a string.
            if (gender.equalsIgnoreCase("Male")){
                jsonObject.put("sex", 1);
            } else if (gender.equalsIgnoreCase("Female")){
                jsonObject.put("sex", 2);
            }
            String maritalStatus = jsonObject.getString("marital_status");
            // Either the label or its digit is accepted, so "Divorced" and "2" both become numeric
            // 2; unmatched values stay as sent.
            if (maritalStatus.equalsIgnoreCase("Unmarried") || maritalStatus.equalsIgnoreCase("1")){
                jsonObject.put("marital_status", 1);
            } else if (maritalStatus.equalsIgnoreCase("Divorced") || maritalStatus.equalsIgnoreCase("2")){
                jsonObject.put("marital_status", 2);
            } else if (maritalStatus.equalsIgnoreCase("Widow") || maritalStatus.equalsIgnoreCase("3")){
                jsonObject.put("marital_status", 3);
            }
        } catch (Exception e) {
            // A missing key stops the rewrites here, but earlier edits remain and the request is
            // still sent below.
            e.printStackTrace();
        }
        ProfileResource manageData = HttpInjector.getRetrofit().create(ProfileResource.class);
        Call<OnboardingResponse> call = manageData.postData(RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8")));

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
