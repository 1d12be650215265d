/*
 * Binds EditProfileActivity's toolbar, profile image and category list to their views by id, and
 * releases them on unbind.
 */
package in.evdavio.android.profile.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.evdavio.android.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Searches from the window's decor view when no root is passed.
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or of another type, and names the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.edit_profile_image, "field 'profileImage'", ImageView.class);
    target.categoriesList = Utils.findRequiredViewAsType(source, R.id.edit_profile_rview, "field 'categoriesList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // Only the first unbind succeeds, because target is nulled before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.profileImage = null;
    target.categoriesList = null;
  }
}
