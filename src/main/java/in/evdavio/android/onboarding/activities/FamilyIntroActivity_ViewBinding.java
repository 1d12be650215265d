/*
 * Wires FamilyIntroActivity's annotated fields to views in its layout, routes continue-button
 * clicks to continueNext, and undoes that wiring in unbind. The constructor needs the content view
 * already set, because each required lookup throws when its view is not found.
 */
package in.evdavio.android.onboarding.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

public class FamilyIntroActivity_ViewBinding implements Unbinder {
  private FamilyIntroActivity target;

  private View view2131296751;

  /**
   * Uses the window's decor view as the root, so lookups search the activity's whole view tree.
   */
  public FamilyIntroActivity_ViewBinding(FamilyIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyIntroActivity_ViewBinding(final FamilyIntroActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    view2131296751 = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a quick
    // double tap does not run continueNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueNext();
      }
    });
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.ob_header_name, "field 'tvHeader'", TextViewPlus.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ob_title_text, "field 'tvTitle'", TextViewPlus.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.ob_description_text, "field 'tvDescription'", TextViewPlus.class);
  }

  @Override
  public void unbind() {
    FamilyIntroActivity target = this.target;
    // A repeated unbind finds target already null and fails fast instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;
    target.tvHeader = null;
    target.tvTitle = null;
    target.tvDescription = null;

    view2131296751.setOnClickListener(null);
    view2131296751 = null;
  }
}
