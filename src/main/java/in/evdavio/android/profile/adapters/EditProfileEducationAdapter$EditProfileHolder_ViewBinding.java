/*
 * Connects an EditProfileHolder's two text views and two edit buttons to the child views of its
 * row and clears them again on unbind. The constructor performs every lookup at once, so the
 * holder is ready as soon as it is built. After unbind, all four fields are null and a further
 * unbind throws.
 */
package in.evdavio.android.profile.adapters;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;

public class EditProfileEducationAdapter$EditProfileHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; cleared by unbind to mark the bindings as released.
   */
  private EditProfileEducationAdapter.EditProfileHolder target;

  public EditProfileEducationAdapter$EditProfileHolder_ViewBinding(
      EditProfileEducationAdapter.EditProfileHolder target, View source) {
    this.target = target;

    // Each required lookup fails at once if the row layout lacks the id or holds a different view
    // type.
    target.tvDegreeName = Utils.findRequiredViewAsType(source, R.id.degree_detail_name_text, "field 'tvDegreeName'", TextViewPlus.class);
    target.tvInstituteName = Utils.findRequiredViewAsType(source, R.id.institute_detail_name_text, "field 'tvInstituteName'", TextViewPlus.class);
    target.editDegree = Utils.findRequiredViewAsType(source, R.id.degree_edit_btn, "field 'editDegree'", ImageButton.class);
    target.editInstitute = Utils.findRequiredViewAsType(source, R.id.institute_edit_btn, "field 'editInstitute'", ImageButton.class);
  }

  @Override
  public void unbind() {
    EditProfileEducationAdapter.EditProfileHolder target = this.target;
    // Throwing here stops a second unbind from passing silently after the fields were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDegreeName = null;
    target.tvInstituteName = null;
    target.editDegree = null;
    target.editInstitute = null;
  }
}
