/*
 * Receives the result of an interest submission from SubmitInterestData: the reply or an ApiError.
 */
package in.evdavio.android.ads.adsRequest.submitinterestrequest;

import in.evdavio.android.ApiError;

public interface SubmitInterestInjector {

    public void onDataReceived(SubmitInterestResponse response);

    public void onFailure(ApiError error);
}
