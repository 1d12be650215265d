/*
 * Wires a MaritalStatusActivity to its layout. The constructor looks up the marital-status
 * spinner, the header title and the continue button, stores them in the activity's fields and
 * sends button clicks to continueNext. unbind later clears those fields and the listener, and may
 * run only once for each binding.
 */
package in.evdavio.android.onboarding.activities;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

public class MaritalStatusActivity_ViewBinding implements Unbinder {
  private MaritalStatusActivity target;

  /**
   * Kept only so unbind can detach the click listener from the continue button.
   */
  private View view7f0901ef;

  public MaritalStatusActivity_ViewBinding(MaritalStatusActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MaritalStatusActivity_ViewBinding(final MaritalStatusActivity target, View source) {
    this.target = target;

    View view;
    target.spinnerMaritalStatus = Utils.findRequiredViewAsType(source, R.id.spinner_marital_status, "field 'spinnerMaritalStatus'", Spinner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ob_header_title, "field 'tvTitle'", TextViewPlus.class);
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    view7f0901ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueNext();
      }
    });
  }

  @Override
  public void unbind() {
    MaritalStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerMaritalStatus = null;
    target.tvTitle = null;
    target.btnContinue = null;

    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
  }
}
