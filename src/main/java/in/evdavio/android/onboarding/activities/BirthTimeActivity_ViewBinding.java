/*
 * Connects BirthTimeActivity's three pickers, header title, skip text and continue button to views
 * in its layout. Taps on the skip text go to skipBirthTime and taps on the continue button go to
 * continueNext. The one-argument constructor searches from the activity's decor view and passes it
 * to the two-argument constructor. unbind clears the fields and both listeners and may run only
 * once.
 */
package in.evdavio.android.onboarding.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.NumberPicker;
import in.evdavio.android.core.widgets.TextViewPlus;

public class BirthTimeActivity_ViewBinding implements Unbinder {
  private BirthTimeActivity target;

  /**
   * This field and the next keep the two clickable views so unbind can remove each listener from
   * the view it was set on.
   */
  private View view7f0901f0;

  private View view7f0901ef;

  public BirthTimeActivity_ViewBinding(BirthTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BirthTimeActivity_ViewBinding(final BirthTimeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of the wrong type fails here at binding
    // time.
    target.numberPickerHours = Utils.findRequiredViewAsType(source, R.id.number_picker_hours, "field 'numberPickerHours'", NumberPicker.class);
    target.numberPickerMinutes = Utils.findRequiredViewAsType(source, R.id.number_picker_minutes, "field 'numberPickerMinutes'", NumberPicker.class);
    target.numberPickerAMPM = Utils.findRequiredViewAsType(source, R.id.number_picker_am_pm, "field 'numberPickerAMPM'", NumberPicker.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ob_header_title, "field 'tvTitle'", TextViewPlus.class);
    // The same local variable is reused for both clickable views, so each one is saved into its
    // own field before being reassigned.
    view = Utils.findRequiredView(source, R.id.ob_btn_skip, "field 'btSkip' and method 'skipBirthTime'");
    target.btSkip = Utils.castView(view, R.id.ob_btn_skip, "field 'btSkip'", TextViewPlus.class);
    view7f0901f0 = view;
    // The debouncing listener drops a tap that quickly follows another, so skipBirthTime or
    // continueNext is not run twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipBirthTime();
      }
    });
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
    BirthTimeActivity target = this.target;
    // The first unbind clears target, so a second call on this binding is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberPickerHours = null;
    target.numberPickerMinutes = null;
    target.numberPickerAMPM = null;
    target.tvTitle = null;
    target.btSkip = null;
    target.btnContinue = null;

    // Both listeners are removed so neither anonymous listener keeps the activity reachable
    // through its view.
    view7f0901f0.setOnClickListener(null);
    view7f0901f0 = null;
    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
  }
}
