/*
 * Connects a ProfileHolder's single text field to the institute text view of its row and clears it
 * on unbind. The lookup fails at construction if the id is missing or the view is not a
 * TextViewPlus. A second unbind throws.
 */
package in.evdavio.android.profile.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;

public class ProfileEducationAdapter$ProfileHolder_ViewBinding implements Unbinder {
  private ProfileEducationAdapter.ProfileHolder target;

  public ProfileEducationAdapter$ProfileHolder_ViewBinding(
      ProfileEducationAdapter.ProfileHolder target, View source) {
    this.target = target;

    target.tvEducationInstitute = Utils.findRequiredViewAsType(source, R.id.item_education_institute, "field 'tvEducationInstitute'", TextViewPlus.class);
  }

  @Override
  public void unbind() {
    ProfileEducationAdapter.ProfileHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEducationInstitute = null;
  }
}
