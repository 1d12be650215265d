/*
 * Finds the continue button under the root view and wires its click to continueNext. No fields are
 * bound, so only the view reference for the listener is held. unbind may be called only once.
 */
package in.evdavio.android.ads.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;

public class AdCreateIntroActivity_ViewBinding implements Unbinder {
  private AdCreateIntroActivity target;

  /**
   * Held only so unbind can detach the listener.
   */
  private View view2131296751;

  public AdCreateIntroActivity_ViewBinding(AdCreateIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdCreateIntroActivity_ViewBinding(final AdCreateIntroActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "method 'continueNext'");
    view2131296751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueNext();
      }
    });
  }

  @Override
  public void unbind() {
    // No target fields are cleared here, since none were assigned.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131296751.setOnClickListener(null);
    view2131296751 = null;
  }
}
