/*
 * Creates an ad by POSTing a JSON object to the ads endpoint and passing the result to the
 * AdCreateInjector given at construction. The call runs asynchronously through enqueue, so
 * uploadAdCreateData returns at once. Later, either onDataReceived gets the parsed
 * AdCreateResponse or onFailure gets an ApiError.
 */
package in.evdavio.android.ads.adsRequest.createadrequest;

import in.evdavio.android.ApiCallback;
import in.evdavio.android.ApiError;
import in.evdavio.android.HttpInjector;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public class AdCreateData {

    private AdCreateInjector injector;

    public AdCreateData(AdCreateInjector injector) {
        this.injector = injector;
    }

    public void uploadAdCreateData(JSONObject jsonObject) {

        AdCreateResource resource = HttpInjector.getRetrofit().create(AdCreateResource.class);
        final Call<AdCreateResponse> adCreateResponseCall;
        // A new Retrofit service proxy is created on each upload; the JSON text is sent as a UTF-8
        // application/json body.
        adCreateResponseCall = resource.postData(
                RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8")));
        adCreateResponseCall.enqueue(new ApiCallback<AdCreateResponse>() {
            @Override
            public void onSuccess(AdCreateResponse body) {
                injector.onDataReceived(body);
            }

            @Override
            public void onFailure(ApiError error) {
                injector.onFailure(error);
            }
        });
    }
}
