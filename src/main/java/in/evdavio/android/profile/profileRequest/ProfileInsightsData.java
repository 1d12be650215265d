/*
 * Loads seven-day analytics for a profile. The userId string goes into the analytics/{url} path
 * and the call is queued asynchronously. The parsed ProfileInsightsResponse, or the ApiError, then
 * goes to the injector passed to the constructor, so results are seen only through that injector.
 */
package in.evdavio.android.profile.profileRequest;

import in.evdavio.android.ApiCallback;
import in.evdavio.android.ApiError;
import in.evdavio.android.HttpInjector;

public class ProfileInsightsData {

    private ProfileInsightsInjector injector;

    public ProfileInsightsData(ProfileInsightsInjector injector) {
        this.injector = injector;
    }

    public void getProfileData(String userId) {
        HttpInjector.getRetrofit()
                .create(ProfileInsightsResource.class)
                .getData(userId)
                .enqueue(new ApiCallback<ProfileInsightsResponse>() {
                    @Override
                    public void onSuccess(ProfileInsightsResponse response) {
                        injector.onDataReceived(response);
                    }

                    @Override
                    public void onFailure(ApiError e) {
                        injector.onFailure(e);
                    }
                });
    }
}
