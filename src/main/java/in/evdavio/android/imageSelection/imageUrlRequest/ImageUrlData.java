/*
 * Posts a JSON object built by the caller to the profile-picture endpoint as a raw
 * application/json body. The asynchronous result goes to the ImageUrlInjector given at
 * construction: the parsed ImageUrlResponse on success, an ApiError on failure.
 */
package in.evdavio.android.imageSelection.imageUrlRequest;

import in.evdavio.android.ApiCallback;
import in.evdavio.android.ApiError;
import in.evdavio.android.HttpInjector;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ImageUrlData {
    private ImageUrlInjector injector;

    public ImageUrlData(ImageUrlInjector injector) {
        this.injector = injector;
    }

    public void uploadImages(JSONObject jsonObject) {
        ImageUrlResource resource = HttpInjector.getRetrofit().create(ImageUrlResource.class);
        // The JSONObject is serialized with toString and sent as it is, with no fields added or
        // checked here.
        resource.postData(RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8")))
                .enqueue(new ApiCallback<ImageUrlResponse>() {
                    @Override
                    public void onSuccess(ImageUrlResponse data) {
                        injector.onUploadSuccess(data);
                    }

                    @Override
                    public void onFailure(final ApiError error) {
                        injector.onUploadFailed(error);
                    }
                });
    }
}
