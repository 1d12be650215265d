/*
 * Receives the result of an ad-create upload from AdCreateData: the parsed response or an
 * ApiError.
 */
package in.evdavio.android.ads.adsRequest.createadrequest;

import in.evdavio.android.ApiError;

public interface AdCreateInjector {

    public void onDataReceived(AdCreateResponse response);

    public void onFailure(ApiError error);
}
