/*
 * Receives the outcome of a profile request: the parsed response or the error.
 */
package in.evdavio.android.profile.profileRequest;

import in.evdavio.android.ApiError;

public interface ProfileInjector {
    void onDataReceived(ProfileResponse response);

    void onFailure(ApiError apiError);
}
