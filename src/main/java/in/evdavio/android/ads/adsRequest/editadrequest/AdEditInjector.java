/*
 * Callback pair through which AdEditData delivers the edit reply or an ApiError.
 */
package in.evdavio.android.ads.adsRequest.editadrequest;

import in.evdavio.android.ApiError;

public interface AdEditInjector {

    public void onDataReceived(AdEditResponse response);

    public void onFailure(ApiError error);
}
