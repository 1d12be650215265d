/*
 * Binds the single continue button of SubmitInterestConfirmationActivity, looked up from the
 * window decor view or a given root, and clears it on unbind, which throws if called twice.
 */
package in.evdavio.android.ads.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;

public class SubmitInterestConfirmationActivity_ViewBinding implements Unbinder {
  private SubmitInterestConfirmationActivity target;

  public SubmitInterestConfirmationActivity_ViewBinding(
      SubmitInterestConfirmationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitInterestConfirmationActivity_ViewBinding(SubmitInterestConfirmationActivity target,
      View source) {
    this.target = target;

    // Throws if btn_continue is missing from the layout or is not a ButtonPlus.
    target.btn_continue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btn_continue'", ButtonPlus.class);
  }

  @Override
  public void unbind() {
    SubmitInterestConfirmationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_continue = null;
  }
}
