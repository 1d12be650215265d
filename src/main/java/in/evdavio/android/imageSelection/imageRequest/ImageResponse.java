/*
 * Gson model of the image-upload reply. JSON "data" maps to the image URL and "error" to a flag,
 * and each is null if the field is absent.
 */
package in.evdavio.android.imageSelection.imageRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageResponse {

    @SerializedName("data")
    @Expose
    private String imageUrl;
    @SerializedName("error")
    @Expose
    private Boolean error;

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getError() {
        return error;
    }
}
