/*
 * Uploads a local image to the server. The file at the given path is compressed and wrapped as a
 * multipart part named "file". It is then sent through the Retrofit ImageResource interface on an
 * asynchronous call. The result reaches the caller only through the ImageInjector given to the
 * constructor: an ImageResponse on success, or an ApiError on failure.
 */
package in.evdavio.android.imageSelection.imageRequest;

import android.content.Context;
import android.util.Log;

import id.zelory.compressor.Compressor;

import in.evdavio.android.ApiCallback;
import in.evdavio.android.ApiError;
import in.evdavio.android.HttpInjector;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageData {
    private ImageInjector injector;

    public ImageData(ImageInjector injector) {
        this.injector = injector;
    }

    public void uploadImage(Context context, String path) {
        ImageResource resource = HttpInjector.getRetrofit().create(ImageResource.class);
        Log.d("tag", path);
        try {
            File file = new File(path);
            File compressedImage;
            // The image is compressed first, and the part carries the compressed file's name. An
            // exception here or below is reported to the injector as a failure.
            compressedImage = new Compressor(context).compressToFile(file);

            // The whole compressed file becomes the part body, declared with the
            // multipart/form-data media type.
            RequestBody requestFile = RequestBody.create(compressedImage, MediaType.parse("multipart/form-data"));
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", compressedImage.getName(), requestFile);
            // enqueue returns at once, and the injector callbacks run later when the response
            // arrives.
            resource.uploadImage(body).enqueue(new ApiCallback<ImageResponse>() {
                @Override
                public void onSuccess(ImageResponse data) {
                    injector.onUpdateSuccess(data);
                }

                @Override
                public void onFailure(final ApiError error) {
                    injector.onUpdateFailed(error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            injector.onUpdateFailed(new ApiError(e.getMessage()));
        }
    }
}
