/*
 * Fetches ads with the same GET request that AdsViewData makes, built from AdsViewResource and
 * returning AdsViewResponse. Only the callback path differs: results reach the GetAdsInjector
 * through onGetDataReceived and onGetFailure. The call is queued asynchronously, so getAdsData
 * returns before the injector hears back.
 */
package in.evdavio.android.ads.adsRequest.getadrequest;

import in.evdavio.android.ApiCallback;
import in.evdavio.android.ApiError;
import in.evdavio.android.HttpInjector;
import in.evdavio.android.ads.adsRequest.viewadsrequest.AdsViewResource;
import in.evdavio.android.ads.adsRequest.viewadsrequest.AdsViewResponse;

import retrofit2.Call;

public class GetAdsByUserIdData {

    private GetAdsInjector injector;

    public GetAdsByUserIdData(GetAdsInjector injector) {
        this.injector = injector;

    }

    public void getAdsData(String jsonData) {
        AdsViewResource adsViewResource = HttpInjector.getRetrofit().create(AdsViewResource.class);
        // The string goes out unchanged as the query parameter named query, and Retrofit
        // URL-encodes it.
        final Call<AdsViewResponse> adsViewResponseCall = adsViewResource.getAds(jsonData);
        adsViewResponseCall.enqueue(new ApiCallback<AdsViewResponse>() {
            @Override
            public void onSuccess(AdsViewResponse body) {
                injector.onGetDataReceived(body);
            }

            @Override
            public void onFailure(ApiError error) {
                injector.onGetFailure(error);
            }
        });
    }
}
