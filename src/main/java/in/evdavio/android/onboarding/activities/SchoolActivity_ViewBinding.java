/*
 * Connects SchoolActivity's annotated fields to views in its layout and routes clicks on the
 * continue button to continueNext; unbind reverses this. The one-argument constructor searches the
 * activity's decor view. Each lookup fails with an exception naming the field when its view is
 * missing.
 */
package in.evdavio.android.onboarding.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.EditTextPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

public class SchoolActivity_ViewBinding implements Unbinder {
  private SchoolActivity target;

  /**
   * Kept so unbind can detach the click listener from the continue button.
   */
  private View view7f0901ef;

  public SchoolActivity_ViewBinding(SchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolActivity_ViewBinding(final SchoolActivity target, View source) {
    this.target = target;

    View view;
    target.ulSchool = Utils.findRequiredView(source, R.id.ul_et_school, "field 'ulSchool'");
    target.edSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'edSchool'", EditTextPlus.class);
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    view7f0901ef = view;
    // The debouncing listener drops repeated clicks in quick succession, so a double tap does not
    // run continueNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueNext();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ob_header_title, "field 'tvTitle'", TextViewPlus.class);
  }

  @Override
  public void unbind() {
    SchoolActivity target = this.target;
    // A second unbind is rejected. Clearing the fields and the listener lets the activity and its
    // views be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ulSchool = null;
    target.edSchool = null;
    target.btnContinue = null;
    target.tvTitle = null;

    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
  }
}
