/*
 * Connects FatherInfoActivity's annotated fields to views under a root view, including the two
 * underline views and both text fields, and sends continue-button clicks to continueNext. unbind
 * nulls every field it set and detaches the click listener. The text watchers the activity adds
 * are not removed here.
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

public class FatherInfoActivity_ViewBinding implements Unbinder {
  private FatherInfoActivity target;

  private View view2131296751;

  public FatherInfoActivity_ViewBinding(FatherInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FatherInfoActivity_ViewBinding(final FatherInfoActivity target, View source) {
    this.target = target;

    View view;
    // Plain View lookups with no cast, since the activity only recolours the underlines.
    target.ulFather = Utils.findRequiredView(source, R.id.ul_et_father, "field 'ulFather'");
    target.ulOccupation = Utils.findRequiredView(source, R.id.ul_et_occupation, "field 'ulOccupation'");
    target.edFather = Utils.findRequiredViewAsType(source, R.id.et_father, "field 'edFather'", EditTextPlus.class);
    target.edOccupation = Utils.findRequiredViewAsType(source, R.id.et_occupation, "field 'edOccupation'", EditTextPlus.class);
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    // The button is also kept in this field so unbind can remove its listener after the target
    // reference is cleared.
    view2131296751 = view;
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
    FatherInfoActivity target = this.target;
    // Calling unbind a second time throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ulFather = null;
    target.ulOccupation = null;
    target.edFather = null;
    target.edOccupation = null;
    target.btnContinue = null;
    target.tvTitle = null;

    view2131296751.setOnClickListener(null);
    view2131296751 = null;
  }
}
