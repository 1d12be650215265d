/*
 * Binds AdCreateConfirmationActivity's btn_continue field to its button under the given root, or
 * the window's decor view by default. It throws if that view is missing. No click is wired here,
 * because the activity sets its own listener.
 */
package in.evdavio.android.ads.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;

public class AdCreateConfirmationActivity_ViewBinding implements Unbinder {
  private AdCreateConfirmationActivity target;

  public AdCreateConfirmationActivity_ViewBinding(AdCreateConfirmationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdCreateConfirmationActivity_ViewBinding(AdCreateConfirmationActivity target,
      View source) {
    this.target = target;

    target.btn_continue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btn_continue'", ButtonPlus.class);
  }

  @Override
  public void unbind() {
    AdCreateConfirmationActivity target = this.target;
    // unbind may run only once. Afterwards target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_continue = null;
  }
}
