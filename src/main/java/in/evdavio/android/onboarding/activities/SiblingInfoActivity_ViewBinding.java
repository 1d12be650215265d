/*
 * Binds SiblingInfoActivity's annotated fields, including the skip link, to views in its layout,
 * and sends continue-button clicks to continueNext; unbind clears them again. Only the continue
 * button gets a listener here. A view missing from the layout makes binding fail with an exception
 * naming its field.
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

public class SiblingInfoActivity_ViewBinding implements Unbinder {
  private SiblingInfoActivity target;

  /**
   * Held so unbind can remove the continue button's listener.
   */
  private View view7f0901ef;

  public SiblingInfoActivity_ViewBinding(SiblingInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SiblingInfoActivity_ViewBinding(final SiblingInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ulSibling = Utils.findRequiredView(source, R.id.ul_et_sibling, "field 'ulSibling'");
    target.edSibling = Utils.findRequiredViewAsType(source, R.id.et_sibling, "field 'edSibling'", EditTextPlus.class);
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    view7f0901ef = view;
    // Debounced, so rapid repeat taps do not call continueNext more than once at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueNext();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ob_header_title, "field 'tvTitle'", TextViewPlus.class);
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.ob_btn_skip, "field 'btnSkip'", TextViewPlus.class);
  }

  @Override
  public void unbind() {
    SiblingInfoActivity target = this.target;
    // Calling unbind twice throws. Otherwise every bound field is set to null and the listener is
    // detached, so the views and the activity can be garbage-collected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ulSibling = null;
    target.edSibling = null;
    target.btnContinue = null;
    target.tvTitle = null;
    target.btnSkip = null;

    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
  }
}
