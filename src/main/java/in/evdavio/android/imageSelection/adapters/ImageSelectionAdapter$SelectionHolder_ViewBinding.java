/*
 * Binds and releases the three views of one image-selection grid cell. The constructor looks up
 * each view by id in the given root view, checks its type, and stores it on the holder. unbind
 * clears those fields so the holder no longer holds its views.
 */
package in.evdavio.android.imageSelection.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.evdavio.android.R;

public class ImageSelectionAdapter$SelectionHolder_ViewBinding implements Unbinder {
  private ImageSelectionAdapter.SelectionHolder target;

  public ImageSelectionAdapter$SelectionHolder_ViewBinding(ImageSelectionAdapter.SelectionHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'imageView'", ImageView.class);
    target.layoutSelectedImageFrame = Utils.findRequiredViewAsType(source, R.id.item_image_selected_frame, "field 'layoutSelectedImageFrame'", FrameLayout.class);
    target.layoutSelectedImage = Utils.findRequiredViewAsType(source, R.id.item_image_selected_layout, "field 'layoutSelectedImage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImageSelectionAdapter.SelectionHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.layoutSelectedImageFrame = null;
    target.layoutSelectedImage = null;
  }
}
