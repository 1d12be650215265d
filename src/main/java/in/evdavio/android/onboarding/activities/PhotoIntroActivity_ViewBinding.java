/*
 * Wires PhotoIntroActivity's views to its fields and its continue button to continueNext, then
 * undoes that wiring in unbind. The one-argument constructor searches the activity's whole window,
 * and the two-argument one searches a given root view. Each of the four views must exist there, or
 * findRequiredView throws with the quoted field text in its message.
 */
package in.evdavio.android.onboarding.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

public class PhotoIntroActivity_ViewBinding implements Unbinder {
  private PhotoIntroActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's btnContinue field has
   * been set to null.
   */
  private View continueView;

  public PhotoIntroActivity_ViewBinding(PhotoIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoIntroActivity_ViewBinding(final PhotoIntroActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    continueView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap calls continueNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueNext();
      }
    });
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.ob_header_name, "field 'tvHeader'", TextViewPlus.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ob_title_text, "field 'tvTitle'", TextViewPlus.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.ob_description_text, "field 'tvDescription'", TextViewPlus.class);
  }

  @Override
  public void unbind() {
    PhotoIntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;
    target.tvHeader = null;
    target.tvTitle = null;
    target.tvDescription = null;

    continueView.setOnClickListener(null);
    continueView = null;
  }
}
