/*
 * Connects OtherFactsActivity's annotated fields to the views in its layout and routes taps on the
 * continue button to continueNext. unbind clears the references and the listener. Each lookup
 * throws if its id is absent from the layout.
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

public class OtherFactsActivity_ViewBinding implements Unbinder {
  private OtherFactsActivity target;

  /**
   * Holds the continue button so that unbind can detach its listener.
   */
  private View view7f0901ef;

  public OtherFactsActivity_ViewBinding(OtherFactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherFactsActivity_ViewBinding(final OtherFactsActivity target, View source) {
    this.target = target;

    View view;
    target.ulRandomFacts = Utils.findRequiredView(source, R.id.ul_et_random_facts, "field 'ulRandomFacts'");
    target.edRandomFacts = Utils.findRequiredViewAsType(source, R.id.et_random_facts, "field 'edRandomFacts'", EditTextPlus.class);
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    view7f0901ef = view;
    // Debouncing ignores a repeat click that arrives before the first one is handled, so the facts
    // are not saved twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueNext();
      }
    });
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.ob_btn_skip, "field 'btnSkip'", TextViewPlus.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ob_header_title, "field 'tvTitle'", TextViewPlus.class);
  }

  @Override
  public void unbind() {
    OtherFactsActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ulRandomFacts = null;
    target.edRandomFacts = null;
    target.btnContinue = null;
    target.btnSkip = null;
    target.tvTitle = null;

    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
  }
}
