/*
 * Connects OccupationActivity's annotated fields to the views in its layout and routes taps on the
 * continue button to continueNext. unbind clears those references again. The one-argument
 * constructor searches the activity window's decor view, and each lookup throws if the id is not
 * found.
 */
package in.evdavio.android.onboarding.activities;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.EditTextPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

public class OccupationActivity_ViewBinding implements Unbinder {
  private OccupationActivity target;

  /**
   * Holds the continue button view so that unbind can remove its click listener.
   */
  private View view7f0901ef;

  public OccupationActivity_ViewBinding(OccupationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OccupationActivity_ViewBinding(final OccupationActivity target, View source) {
    this.target = target;

    View view;
    target.ulJobTitle = Utils.findRequiredView(source, R.id.ul_et_job_title, "field 'ulJobTitle'");
    target.ulCompany = Utils.findRequiredView(source, R.id.ul_et_company, "field 'ulCompany'");
    target.obJobTitle = Utils.findRequiredViewAsType(source, R.id.ob_job_title, "field 'obJobTitle'", TextView.class);
    target.obCompany = Utils.findRequiredViewAsType(source, R.id.ob_company, "field 'obCompany'", TextView.class);
    target.edJobTitle = Utils.findRequiredViewAsType(source, R.id.et_job_title, "field 'edJobTitle'", EditTextPlus.class);
    target.edCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'edCompany'", EditTextPlus.class);
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    view7f0901ef = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not run continueNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueNext();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ob_header_title, "field 'tvTitle'", TextViewPlus.class);
    target.spinnerOccupation = Utils.findRequiredViewAsType(source, R.id.spinner_occupation, "field 'spinnerOccupation'", Spinner.class);
  }

  @Override
  public void unbind() {
    OccupationActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ulJobTitle = null;
    target.ulCompany = null;
    target.obJobTitle = null;
    target.obCompany = null;
    target.edJobTitle = null;
    target.edCompany = null;
    target.btnContinue = null;
    target.tvTitle = null;
    target.spinnerOccupation = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // listener.
    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
  }
}
