/*
 * Receives the outcome of an analytics request: the parsed insights or the error.
 */
package in.evdavio.android.profile.profileRequest;

import in.evdavio.android.ApiError;

public interface ProfileInsightsInjector {
    void onDataReceived(ProfileInsightsResponse response);

    void onFailure(ApiError apiError);
}
