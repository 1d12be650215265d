/*
 * Submits interest in an ad by POSTing a JSON object to ads/submit-interest and forwarding the
 * outcome to the SubmitInterestInjector given at construction. The call is queued with enqueue, so
 * uploadInterestData returns immediately. Success later passes the parsed SubmitInterestResponse
 * to onDataReceived, and failure passes an ApiError to onFailure.
 */
package in.evdavio.android.ads.adsRequest.submitinterestrequest;

import in.evdavio.android.ApiCallback;
import in.evdavio.android.ApiError;
import in.evdavio.android.HttpInjector;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public class SubmitInterestData {

    private SubmitInterestInjector injector;

    public SubmitInterestData(SubmitInterestInjector injector) {
        this.injector = injector;
    }

    public void uploadInterestData(JSONObject jsonObject) {
        SubmitInterestResource resource = HttpInjector.getRetrofit().create(SubmitInterestResource.class);
        // The JSON object becomes its toString text in a UTF-8 application/json body; a null
        // object throws before the request exists.
        final Call<SubmitInterestResponse> submitInterestResponseCall =
                resource.uploadData(
                        RequestBody.create(jsonObject.toString(),
                                MediaType.parse("application/json; charset=utf-8")));

        submitInterestResponseCall.enqueue(new ApiCallback<SubmitInterestResponse>() {
            @Override
            public void onSuccess(SubmitInterestResponse body) {
                injector.onDataReceived(body);
            }

            @Override
            public void onFailure(ApiError error) {
                injector.onFailure(error);
            }
        });
    }
}
