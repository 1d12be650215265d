/*
 * Requests a profile named by a URL string rather than a numeric id, sending device=1 with it, and
 * passes the result to the ProfileInjector given at construction. The call is queued
 * asynchronously, so getProfileData returns at once and the outcome arrives only through
 * onDataReceived or onFailure.
 */
package in.evdavio.android.profile.profileRequest;

import in.evdavio.android.ApiCallback;
import in.evdavio.android.ApiError;
import in.evdavio.android.HttpInjector;

public class OtherProfileData {
    private ProfileInjector injector;

    public OtherProfileData(ProfileInjector injector) {
        this.injector = injector;
    }

    public void getProfileData(String userId) {
        // A new ProfileResource proxy is created from the shared Retrofit instance on every call.
        HttpInjector.getRetrofit()
                .create(ProfileResource.class)
                .getProfileByUrl(userId, 1)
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
