/*
 * Retrofit declaration of a GET to ads; if the query string is null, Retrofit leaves the parameter
 * out.
 */
package in.evdavio.android.ads.adsRequest.viewadsrequest;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AdsViewResource {
    @GET("ads")
    Call<AdsViewResponse> getAds(
            @Query("query") String jsonQuery
    );
}
