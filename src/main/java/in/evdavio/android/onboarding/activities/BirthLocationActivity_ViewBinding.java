/*
 * Connects BirthLocationActivity's two city fields, their underline views, the header title and
 * the continue button to views in its layout. Taps on the continue button go to continueNext. The
 * one-argument constructor searches from the activity's decor view; unbind clears every field and
 * the listener and may run only once.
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

public class BirthLocationActivity_ViewBinding implements Unbinder {
  private BirthLocationActivity target;

  /**
   * Kept so unbind can detach the click listener from exactly the view it was set on.
   */
  private View view7f0901ef;

  public BirthLocationActivity_ViewBinding(BirthLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BirthLocationActivity_ViewBinding(final BirthLocationActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required, so a layout without one of these ids or with a view of the
    // wrong type fails during binding rather than later.
    target.ulBirthCity = Utils.findRequiredView(source, R.id.ul_et_intro, "field 'ulBirthCity'");
    target.ulCurrentCity = Utils.findRequiredView(source, R.id.ul_et_current_city, "field 'ulCurrentCity'");
    target.edBirthCity = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'edBirthCity'", EditTextPlus.class);
    target.edCurrentCity = Utils.findRequiredViewAsType(source, R.id.et_current_city, "field 'edCurrentCity'", EditTextPlus.class);
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    view7f0901ef = view;
    // The debouncing listener ignores a tap that closely follows another, so a double tap does not
    // save twice.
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
    BirthLocationActivity target = this.target;
    // The first unbind clears target, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ulBirthCity = null;
    target.ulCurrentCity = null;
    target.edBirthCity = null;
    target.edCurrentCity = null;
    target.btnContinue = null;
    target.tvTitle = null;

    // Dropping the listener releases the anonymous listener's hold on the activity.
    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
  }
}
