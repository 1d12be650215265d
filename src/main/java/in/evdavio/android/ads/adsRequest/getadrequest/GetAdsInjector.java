/*
 * The onGet-prefixed names let a single class implement this interface alongside AdsViewInjector
 * without the two method sets merging.
 */
package in.evdavio.android.ads.adsRequest.getadrequest;

import in.evdavio.android.ApiError;
import in.evdavio.android.ads.adsRequest.viewadsrequest.AdsViewResponse;

public interface GetAdsInjector {
    public void onGetDataReceived(AdsViewResponse response);

    public void onGetFailure(ApiError error);
}
