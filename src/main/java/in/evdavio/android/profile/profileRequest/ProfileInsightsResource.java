/*
 * Retrofit endpoint for analytics; the url value is percent-encoded into one path segment.
 */
package in.evdavio.android.profile.profileRequest;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ProfileInsightsResource {
    @GET("analytics/{url}")
    Call<ProfileInsightsResponse> getData(@Path(value = "url", encoded = false) String url);
}
