/*
 * Connects an InterestActivity to its layout. It finds the interest underline and input, the
 * continue button, the header title and the skip link, stores each in the activity's fields, and
 * sends continue clicks to continueNext. The button view is also kept so unbind can remove its
 * listener. unbind may run once, after construction.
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

public class InterestActivity_ViewBinding implements Unbinder {
  private InterestActivity target;

  private View btnContinueView;

  public InterestActivity_ViewBinding(InterestActivity target) {
    // The decor view is the lookup root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public InterestActivity_ViewBinding(final InterestActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup throws if the id is missing or the view has another type, naming the quoted
    // field, so layout mismatches surface as soon as the activity binds.
    target.ulInterest = Utils.findRequiredView(source, R.id.ul_et_interest, "field 'ulInterest'");
    target.edInterest = Utils.findRequiredViewAsType(source, R.id.et_interest, "field 'edInterest'", EditTextPlus.class);
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    btnContinueView = view;
    // Debouncing drops a second tap that lands before the first has been dispatched, so
    // continueNext does not start twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueNext();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ob_header_title, "field 'tvTitle'", TextViewPlus.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.ob_btn_skip, "field 'tvSkip'", TextViewPlus.class);
  }

  @Override
  public void unbind() {
    InterestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a second unbind throw.
    this.target = null;

    target.ulInterest = null;
    target.edInterest = null;
    target.btnContinue = null;
    target.tvTitle = null;
    target.tvSkip = null;

    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
