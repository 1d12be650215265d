package in.evdavio.android.imageSelection.model;

import java.io.Serializable;

/**
 * One image of the device gallery as shown in the picker: its local path and whether the user
 * has selected it.
 */
public class modelImageSelection implements Serializable {
    private String imagePath;
    private boolean selected;

    public modelImageSelection(String imagePath, boolean selected) {
        this.imagePath = imagePath;
        this.selected = selected;
    }

    public String getImagePath() {
        return imagePath;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
