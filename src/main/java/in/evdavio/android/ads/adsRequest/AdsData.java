/*
 * Sends a JSON object as the body of a POST to the wait-list endpoint and reports the outcome to
 * the AdsInjector passed to the constructor. The request is queued with enqueue, so waitListData
 * returns before either callback runs. A parsed AdsResponse goes to onDataReceived; an ApiError
 * goes to onFailure.
 */
package in.evdavio.android.ads.adsRequest;

import in.evdavio.android.ApiCallback;
import in.evdavio.android.ApiError;
import in.evdavio.android.HttpInjector;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public class AdsData {
    private AdsInjector injector;

    public AdsData(AdsInjector injector) {
        this.injector = injector;
    }

    public void waitListData(JSONObject jsonObject) {
        AdsResource resource = HttpInjector.getRetrofit().create(AdsResource.class);
        // The object is serialized with toString and labelled as UTF-8 JSON; a null jsonObject
        // throws here, before any request is built.
        final Call<AdsResponse> adsResponseCall =
                resource.postData(RequestBody.create(jsonObject.toString(), MediaType.parse(
                        "application/json; charset=utf-8")));
        adsResponseCall.enqueue(new ApiCallback<AdsResponse>() {
            @Override
            public void onSuccess(AdsResponse body) {
                injector.onDataReceived(body);
            }

            @Override
            public void onFailure(ApiError error) {
                injector.onFailure(error);
            }
        });
    }
}
