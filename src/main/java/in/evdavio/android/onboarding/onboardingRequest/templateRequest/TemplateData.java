/*
 * Sends a profile template payload to the server and hands the result to a TemplateInjector.
 * uploadData first drops a "user_id" entry whose value is "0", ignoring case. It then posts the
 * JSON as the request body through the TemplateResource endpoint. The enqueued call reports back
 * through the injector's success or failure method.
 */
package in.evdavio.android.onboarding.onboardingRequest.templateRequest;

import in.evdavio.android.ApiCallback;
import in.evdavio.android.ApiError;
import in.evdavio.android.HttpInjector;
import in.evdavio.android.onboarding.onboardingRequest.TemplateResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class TemplateData {

    private TemplateInjector injector;

    public TemplateData(TemplateInjector injector){
        this.injector=injector;
    }

    public void uploadData(JSONObject jsonObject){
        try {
            // The key is removed from the caller's own object, so the caller sees the change as
            // well. A missing "user_id" throws here, is caught, and the payload goes out as it is.
            if (jsonObject.getString("user_id").equalsIgnoreCase("0")){
                jsonObject.remove("user_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        // enqueue returns at once, so the injector learns of the outcome only through this
        // callback.
        HttpInjector.getRetrofit().create(TemplateResource.class).postData(body)
                .enqueue(new ApiCallback<TemplateResponse>() {
                    @Override
                    public void onSuccess(TemplateResponse data) {
                        injector.onUpdateSuccess(data);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        injector.onUpdateFailed(error);
                    }
                });
    }
}
