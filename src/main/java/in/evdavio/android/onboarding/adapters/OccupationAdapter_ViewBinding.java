/*
 * Sets OccupationAdapter's spinnerOccupation field from the required spinner_occupation view under
 * a given root. It throws if that view is missing or is not a Spinner. unbind clears the field and
 * throws IllegalStateException on a second call.
 */
package in.evdavio.android.onboarding.adapters;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.evdavio.android.R;

public class OccupationAdapter_ViewBinding implements Unbinder {
  private OccupationAdapter target;

  public OccupationAdapter_ViewBinding(OccupationAdapter target, View source) {
    this.target = target;

    target.spinnerOccupation = Utils.findRequiredViewAsType(source, R.id.spinner_occupation, "field 'spinnerOccupation'", Spinner.class);
  }

  @Override
  public void unbind() {
    OccupationAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerOccupation = null;
  }
}
