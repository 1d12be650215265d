/*
 * Retrofit declaration of a POST to ads/submit-interest, relative to the base URL, whose reply is
 * parsed into SubmitInterestResponse.
 */
package in.evdavio.android.ads.adsRequest.submitinterestrequest;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SubmitInterestResource {
    @POST("ads/submit-interest")
    Call<SubmitInterestResponse> uploadData(
            @Body RequestBody body
    );
}
