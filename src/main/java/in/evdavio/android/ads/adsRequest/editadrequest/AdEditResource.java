/*
 * Retrofit declaration of a PUT to ads that carries the given body.
 */
package in.evdavio.android.ads.adsRequest.editadrequest;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;

public interface AdEditResource {

    @PUT("ads")
    Call<AdEditResponse> putData(
            @Body RequestBody body
    );
}
