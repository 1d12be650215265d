/*
 * Binds a NameActivity's two underline views, two name fields and continue button from a root
 * view, and sends button clicks to continueNext. unbind nulls the same fields and removes the
 * listener. Each lookup throws if its id is missing from the layout or the view has the wrong
 * type.
 */
package in.evdavio.android.onboarding.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.EditTextPlus;

public class NameActivity_ViewBinding implements Unbinder {
  private NameActivity target;

  private View view7f0901ef;

  public NameActivity_ViewBinding(NameActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NameActivity_ViewBinding(final NameActivity target, View source) {
    this.target = target;

    View view;
    target.ulFirstName = Utils.findRequiredView(source, R.id.ul_et_first_name, "field 'ulFirstName'");
    target.ulLastName = Utils.findRequiredView(source, R.id.ul_et_last_name, "field 'ulLastName'");
    target.edFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'edFirstName'", EditTextPlus.class);
    target.edLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'edLastName'", EditTextPlus.class);
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    // Held so unbind can still detach the listener after the activity's field is cleared.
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
    NameActivity target = this.target;
    // Clearing the target before the fields makes a second unbind fail here instead of repeating
    // the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ulFirstName = null;
    target.ulLastName = null;
    target.edFirstName = null;
    target.edLastName = null;
    target.btnContinue = null;

    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
  }
}
