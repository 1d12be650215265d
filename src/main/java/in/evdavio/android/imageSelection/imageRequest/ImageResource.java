/*
 * Retrofit declaration of a multipart POST to image-upload that carries one part and returns an
 * ImageResponse.
 */
package in.evdavio.android.imageSelection.imageRequest;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ImageResource {
    @Multipart
    @POST("image-upload")
    Call<ImageResponse> uploadImage(@Part MultipartBody.Part image);
}
