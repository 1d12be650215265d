/*
 * Updates an ad by sending a JSON object as the body of a PUT to the ads endpoint and reports back
 * to the AdEditInjector supplied at construction. The request is queued asynchronously, so
 * uploadAdCreatePutData returns before any callback fires. The parsed AdEditResponse or the
 * ApiError arrives later through the injector.
 */
package in.evdavio.android.ads.adsRequest.editadrequest;

import in.evdavio.android.ApiCallback;
import in.evdavio.android.ApiError;
import in.evdavio.android.HttpInjector;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public class AdEditData {

    private AdEditInjector injector;

    public AdEditData(AdEditInjector injector) {
        this.injector = injector;
    }

    public void uploadAdCreatePutData(JSONObject jsonObject) {
        AdEditResource resource = HttpInjector.getRetrofit().create(AdEditResource.class);
        // The JSON string is wrapped as a UTF-8 application/json body, the same format the create
        // request uses.
        final Call<AdEditResponse> adEditResponseCall =
                resource.putData(RequestBody.create(jsonObject.toString(),
                        MediaType.parse("application/json; charset=utf-8")));
        adEditResponseCall.enqueue(new ApiCallback<AdEditResponse>() {
            @Override
            public void onSuccess(AdEditResponse body) {
                injector.onDataReceived(body);
            }

            @Override
            public void onFailure(ApiError error) {
                injector.onFailure(error);
            }
        });
    }
}
