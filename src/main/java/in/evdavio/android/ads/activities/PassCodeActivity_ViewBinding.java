/*
 * Binds PassCodeActivity's passcode field and sends clicks on the continue button to
 * onClickContinue through a debouncing listener. The button is kept in view7f09007b so that unbind
 * can detach its listener. unbind clears the field and the listener once; a second call throws.
 */
package in.evdavio.android.ads.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.EditTextPlus;

public class PassCodeActivity_ViewBinding implements Unbinder {
  private PassCodeActivity target;

  private View view7f09007b;

  public PassCodeActivity_ViewBinding(PassCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listener can call onClickContinue on it.
   */
  public PassCodeActivity_ViewBinding(final PassCodeActivity target, View source) {
    this.target = target;

    View view;
    target.passcodeEditText = Utils.findRequiredViewAsType(source, R.id.passcode_edittext, "field 'passcodeEditText'", EditTextPlus.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onClickContinue'");
    view7f09007b = view;
    // The debouncing listener ignores further clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
  }

  @Override
  public void unbind() {
    PassCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passcodeEditText = null;

    // Detaching the listener removes its reference to the activity along with the field
    // references.
    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
  }
}
