/*
 * Binds AdCreateLocationActivity's continue button and location spinner under the given root, or
 * the window's decor view by default, and routes continue clicks to continueNext. A missing view
 * throws, and the message names the field. unbind clears both fields and the click listener and
 * may run only once.
 */
package in.evdavio.android.ads.activities;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;

public class AdCreateLocationActivity_ViewBinding implements Unbinder {
  private AdCreateLocationActivity target;

  private View view2131296751;

  public AdCreateLocationActivity_ViewBinding(AdCreateLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdCreateLocationActivity_ViewBinding(final AdCreateLocationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    view2131296751 = view;
    // Clicks go through a debouncing listener, so near-simultaneous repeat clicks do not call
    // continueNext again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueNext();
      }
    });
    target.spinnerLocation = Utils.findRequiredViewAsType(source, R.id.spinner_location_status, "field 'spinnerLocation'", Spinner.class);
  }

  @Override
  public void unbind() {
    AdCreateLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;
    target.spinnerLocation = null;

    // Detached through the stored view because the target's btnContinue field is already null at
    // this point.
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
  }
}
