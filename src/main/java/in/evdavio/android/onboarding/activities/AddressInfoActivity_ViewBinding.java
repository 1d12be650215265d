/*
 * Binds AddressInfoActivity's annotated fields to views found under a root view, which by default
 * is the activity window's decor view. Clicks on the continue button go to continueNext through
 * ButterKnife's debouncing listener. A missing required view makes construction fail. unbind
 * clears the fields and the click listener and may run only once: a second call finds the target
 * null and throws IllegalStateException.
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

public class AddressInfoActivity_ViewBinding implements Unbinder {
  private AddressInfoActivity target;

  private View btnContinueView;

  public AddressInfoActivity_ViewBinding(AddressInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressInfoActivity_ViewBinding(final AddressInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ulAddress = Utils.findRequiredView(source, R.id.ul_et_address, "field 'ulAddress'");
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'edAddress'", EditTextPlus.class);
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    // The continue view is kept separately so unbind can remove its listener after the target's
    // fields are nulled.
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.continueNext();
      }
    });
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.ob_btn_skip, "field 'btnSkip'", TextViewPlus.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ob_header_title, "field 'tvTitle'", TextViewPlus.class);
  }

  @Override
  public void unbind() {
    AddressInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ulAddress = null;
    target.edAddress = null;
    target.btnContinue = null;
    target.btnSkip = null;
    target.tvTitle = null;

    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
