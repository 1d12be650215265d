/*
 * Binds a MotherInfoActivity's underline views, text fields, continue button and header title from
 * a root view, and sends button clicks to continueNext. unbind reverses this by nulling each field
 * and detaching the listener. A required view that is missing or of the wrong type makes its
 * lookup throw, so the layout must contain every id used here.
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

public class MotherInfoActivity_ViewBinding implements Unbinder {
  private MotherInfoActivity target;

  private View view7f0901ef;

  public MotherInfoActivity_ViewBinding(MotherInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MotherInfoActivity_ViewBinding(final MotherInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ulMother = Utils.findRequiredView(source, R.id.ul_et_mother, "field 'ulMother'");
    target.ulOccupation = Utils.findRequiredView(source, R.id.ul_et_occupation, "field 'ulOccupation'");
    target.edMother = Utils.findRequiredViewAsType(source, R.id.et_mother, "field 'edMother'", EditTextPlus.class);
    target.edOccupation = Utils.findRequiredViewAsType(source, R.id.et_occupation, "field 'edOccupation'", EditTextPlus.class);
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    view7f0901ef = view;
    // The debouncing listener drops further clicks until the main thread has moved past the first
    // one, so a double tap runs continueNext once.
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
    MotherInfoActivity target = this.target;
    // A second unbind on the same binding throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ulMother = null;
    target.ulOccupation = null;
    target.edMother = null;
    target.edOccupation = null;
    target.btnContinue = null;
    target.tvTitle = null;

    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
  }
}
