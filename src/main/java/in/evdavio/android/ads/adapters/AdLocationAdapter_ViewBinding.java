/*
 * Fills AdLocationAdapter's spinner field from a view found by id under a given root, and clears
 * that field on unbind. A second unbind throws.
 */
package in.evdavio.android.ads.adapters;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.evdavio.android.R;

public class AdLocationAdapter_ViewBinding implements Unbinder {
  private AdLocationAdapter target;

  public AdLocationAdapter_ViewBinding(AdLocationAdapter target, View source) {
    this.target = target;

    // ButterKnife throws if the root has no view with this id or the view is not a Spinner.
    target.spinnerLocation = Utils.findRequiredViewAsType(source, R.id.spinner_location_status, "field 'spinnerLocation'", Spinner.class);
  }

  @Override
  public void unbind() {
    AdLocationAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerLocation = null;
  }
}
