/*
 * Fetches a profile by numeric user id through ProfileResource.getProfileById. It forwards the
 * parsed ProfileResponse, or the ApiError, to the injector supplied at construction. The request
 * is queued with enqueue, so getProfileData returns before any result exists and callers must wait
 * for the injector callback.
 */
package in.evdavio.android.profile.profileRequest;

import in.evdavio.android.ApiCallback;
import in.evdavio.android.ApiError;
import in.evdavio.android.HttpInjector;

public class ProfileData {
    private ProfileInjector injector;

    public ProfileData(ProfileInjector injector) {
        this.injector = injector;
    }

    public void getProfileData(int userId) {
        HttpInjector.getRetrofit()
                .create(ProfileResource.class)
                .getProfileById(userId)
                .enqueue(new ApiCallback<ProfileResponse>() {
                    @Override
                    public void onSuccess(ProfileResponse response) {
                        injector.onDataReceived(response);
                    }

                    @Override
                    public void onFailure(ApiError e) {
                        injector.onFailure(e);
                    }
                });
    }
}
