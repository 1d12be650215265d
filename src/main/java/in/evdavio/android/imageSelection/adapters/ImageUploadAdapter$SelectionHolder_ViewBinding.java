/*
 * Binds and releases the five views of one upload-list cell: the image, its upload progress bar,
 * the remove button, the featured label and the featured-badge layout. The constructor finds each
 * view by id in the root view, checks its type, and stores it on the holder. unbind clears every
 * field.
 */
package in.evdavio.android.imageSelection.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;

public class ImageUploadAdapter$SelectionHolder_ViewBinding implements Unbinder {
  private ImageUploadAdapter.SelectionHolder target;

  public ImageUploadAdapter$SelectionHolder_ViewBinding(ImageUploadAdapter.SelectionHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'imageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_image, "field 'progressBar'", ProgressBar.class);
    target.removeImageBtn = Utils.findRequiredViewAsType(source, R.id.item_image_remove, "field 'removeImageBtn'", ImageView.class);
    target.featuredImage = Utils.findRequiredViewAsType(source, R.id.featured_text, "field 'featuredImage'", TextViewPlus.class);
    target.featuredImageLayout = Utils.findRequiredViewAsType(source, R.id.featured_image_layout, "field 'featuredImageLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImageUploadAdapter.SelectionHolder target = this.target;
    // After the first unbind the target is null, so any later call throws here instead of clearing
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.progressBar = null;
    target.removeImageBtn = null;
    target.featuredImage = null;
    target.featuredImageLayout = null;
  }
}
