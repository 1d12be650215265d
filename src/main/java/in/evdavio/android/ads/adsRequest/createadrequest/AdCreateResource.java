/*
 * Retrofit declaration of a POST to ads, relative to the base URL, whose reply is parsed into
 * AdCreateResponse.
 */
package in.evdavio.android.ads.adsRequest.createadrequest;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdCreateResource {

    @POST("ads")
    Call<AdCreateResponse> postData(
            @Body RequestBody body
    );
}
