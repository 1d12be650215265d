/*
 * Serializable holder for one selected image: its local path, its URL once uploaded, and whether
 * the upload is done. The constructor sets only the path and the flag, so the URL stays null until
 * setImageUrl is called.
 */
package in.evdavio.android.imageSelection.model;

import java.io.Serializable;

public class imageRequestModel implements Serializable {
    private String imagePath;
    private String imageUrl;
    private Boolean isUploaded;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public imageRequestModel(String imagePath,Boolean isUploaded) {
        this.imagePath = imagePath;
        this.isUploaded = isUploaded;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUploaded(Boolean uploaded) {
        isUploaded = uploaded;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Boolean getUploaded() {
        return isUploaded;
    }
}
