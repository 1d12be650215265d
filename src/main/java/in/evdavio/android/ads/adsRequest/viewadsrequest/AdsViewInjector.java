/*
 * Callback pair through which AdsViewData delivers the ad list reply or an ApiError.
 */
package in.evdavio.android.ads.adsRequest.viewadsrequest;

import in.evdavio.android.ApiError;

public interface AdsViewInjector {

    public void onDataReceived(AdsViewResponse response);

    public void onFailure(ApiError error);
}
