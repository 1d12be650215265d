/*
 * Retrofit declaration of a POST to profile-picture whose body is an already built request body.
 */
package in.evdavio.android.imageSelection.imageUrlRequest;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ImageUrlResource {
    @POST("profile-picture")
    Call<ImageUrlResponse> postData(@Body RequestBody rawJsonString);

}
