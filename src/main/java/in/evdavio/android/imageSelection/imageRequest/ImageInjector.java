/*
 * Callbacks through which ImageData reports an image upload's success or failure.
 */
package in.evdavio.android.imageSelection.imageRequest;

import in.evdavio.android.ApiError;

public interface ImageInjector {

    void onUpdateSuccess(ImageResponse data);
    void onUpdateFailed(ApiError error);
}
