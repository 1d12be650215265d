/*
 * Loads ads with a GET to ads, passing one string as the query parameter, and hands the parsed
 * AdsViewResponse or an ApiError to the AdsViewInjector given at construction. The request is
 * queued asynchronously, so adsViewData returns before any result arrives.
 */
package in.evdavio.android.ads.adsRequest.viewadsrequest;

import in.evdavio.android.ApiCallback;
import in.evdavio.android.ApiError;
import in.evdavio.android.HttpInjector;

import retrofit2.Call;

public class AdsViewData {

    private AdsViewInjector injector;

    public AdsViewData(AdsViewInjector injector) {
        this.injector = injector;
    }

    public void adsViewData(String jsonData) {
        AdsViewResource adsViewResource = HttpInjector.getRetrofit().create(AdsViewResource.class);
        final Call<AdsViewResponse> adsViewResponseCall = adsViewResource.getAds(jsonData);
        adsViewResponseCall.enqueue(new ApiCallback<AdsViewResponse>() {
            @Override
            public void onSuccess(AdsViewResponse body) {
                injector.onDataReceived(body);
            }

            @Override
            public void onFailure(ApiError error) {
                injector.onFailure(error);
            }
        });
    }
}
