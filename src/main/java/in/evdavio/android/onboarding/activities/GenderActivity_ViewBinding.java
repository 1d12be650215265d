/*
 * Connects GenderActivity's annotated fields to views under a root view: the male and female
 * labels, a RecyclerView and a NumberPicker for height, the header title, and the continue button,
 * whose debounced clicks call continueNext. unbind nulls those six fields, drops the click
 * listener and marks itself cleared, so a second call throws IllegalStateException.
 */
package in.evdavio.android.onboarding.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.NumberPicker;
import in.evdavio.android.core.widgets.TextViewPlus;

public class GenderActivity_ViewBinding implements Unbinder {
  private GenderActivity target;

  private View view2131296751;

  /**
   * Form used for an activity: it searches from the window's decor view, so the content view must
   * already be set.
   */
  public GenderActivity_ViewBinding(GenderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GenderActivity_ViewBinding(final GenderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.ob_gender_male, "field 'tvMale'", TextViewPlus.class);
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.ob_gender_female, "field 'tvFemale'", TextViewPlus.class);
    target.rviewHeight = Utils.findRequiredViewAsType(source, R.id.ob_rview_height, "field 'rviewHeight'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ob_header_title, "field 'tvTitle'", TextViewPlus.class);
    target.numberPickerHeight = Utils.findRequiredViewAsType(source, R.id.number_picker_height, "field 'numberPickerHeight'", NumberPicker.class);
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    view2131296751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueNext();
      }
    });
  }

  @Override
  public void unbind() {
    GenderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, and that null is what the guard above tests on a
    // repeated call.
    this.target = null;

    target.tvMale = null;
    target.tvFemale = null;
    target.rviewHeight = null;
    target.tvTitle = null;
    target.numberPickerHeight = null;
    target.btnContinue = null;

    view2131296751.setOnClickListener(null);
    view2131296751 = null;
  }
}
