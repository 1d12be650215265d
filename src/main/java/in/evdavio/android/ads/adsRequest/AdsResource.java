/*
 * Retrofit declaration of a POST to wait-list, resolved against the Retrofit base URL, with the
 * body sent unchanged.
 */
package in.evdavio.android.ads.adsRequest;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdsResource {
    @POST("wait-list")
    Call<AdsResponse> postData(
            @Body RequestBody body
    );
}
