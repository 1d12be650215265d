/*
 * Callback pair through which AdsData reports either the parsed wait-list reply or an ApiError.
 */
package in.evdavio.android.ads.adsRequest;

import in.evdavio.android.ApiError;

public interface AdsInjector {

    public void onDataReceived(AdsResponse response);

    public void onFailure(ApiError error);
}
