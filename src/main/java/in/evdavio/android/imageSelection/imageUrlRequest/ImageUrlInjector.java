/*
 * Callbacks through which ImageUrlData reports the profile-picture post's success or failure.
 */
package in.evdavio.android.imageSelection.imageUrlRequest;

import in.evdavio.android.ApiError;

public interface ImageUrlInjector {

    void onUploadSuccess(ImageUrlResponse data);
    void onUploadFailed(ApiError error);
}
