/*
 * Connects BirthDateActivity's fields to views in its layout and sends taps on the continue button
 * to continueNext. The one-argument constructor searches from the activity window's decor view and
 * passes it to the two-argument constructor, which does every lookup. unbind undoes this and can
 * run only once per binding.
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

public class BirthDateActivity_ViewBinding implements Unbinder {
  private BirthDateActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View view7f0901ef;

  public BirthDateActivity_ViewBinding(BirthDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BirthDateActivity_ViewBinding(final BirthDateActivity target, View source) {
    this.target = target;

    View view;
    target.numberPickerDays = Utils.findRequiredViewAsType(source, R.id.number_picker_hours, "field 'numberPickerDays'", NumberPicker.class);
    target.numberPickerMonths = Utils.findRequiredViewAsType(source, R.id.number_picker_minutes, "field 'numberPickerMonths'", NumberPicker.class);
    target.numberPickerYears = Utils.findRequiredViewAsType(source, R.id.number_picker_am_pm, "field 'numberPickerYears'", NumberPicker.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ob_header_title, "field 'tvTitle'", TextViewPlus.class);
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    view7f0901ef = view;
    // The debouncing listener drops a tap that quickly follows another, so one double tap does not
    // run continueNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueNext();
      }
    });
  }

  @Override
  public void unbind() {
    BirthDateActivity target = this.target;
    // target is cleared by the first unbind, so a second call on the same binding fails here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberPickerDays = null;
    target.numberPickerMonths = null;
    target.numberPickerYears = null;
    target.tvTitle = null;
    target.btnContinue = null;

    // Removing the listener lets the anonymous listener release its captured reference to the
    // activity.
    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
  }
}
