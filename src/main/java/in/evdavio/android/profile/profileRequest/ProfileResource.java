/*
 * Retrofit endpoints for profiles, looked up either by numeric user_id or by url plus a device
 * query parameter.
 */
package in.evdavio.android.profile.profileRequest;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProfileResource {
    @GET("profile")
    Call<ProfileResponse> getProfileById(@Query("user_id") int userId);
    @GET("user-profile")
    Call<ProfileResponse> getProfileByUrl(@Query("url") String urlUser,@Query("device")int device);
}
