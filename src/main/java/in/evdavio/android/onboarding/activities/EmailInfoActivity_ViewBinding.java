/*
 * Binds EmailInfoActivity's email field, its underline, the continue button and the header text by
 * id, and routes button clicks to continueNext through a debouncing listener. Each lookup is
 * required, so a missing id fails during binding. unbind nulls every bound field, detaches the
 * listener and throws if called again.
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

public class EmailInfoActivity_ViewBinding implements Unbinder {
  private EmailInfoActivity target;

  /**
   * Holds the continue button so its listener can be removed in unbind.
   */
  private View view7f0901ef;

  public EmailInfoActivity_ViewBinding(EmailInfoActivity target) {
    // The window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  public EmailInfoActivity_ViewBinding(final EmailInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ulEmail = Utils.findRequiredView(source, R.id.ul_et_email, "field 'ulEmail'");
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'edEmail'", EditTextPlus.class);
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    view7f0901ef = view;
    // Rapid repeat taps are dropped, limiting duplicate saves or navigation from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueNext();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ob_header_title, "field 'tvTitle'", TextViewPlus.class);
  }

  @Override
  public void unbind() {
    EmailInfoActivity target = this.target;
    // Clearing target first turns a repeated unbind into an exception instead of a second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ulEmail = null;
    target.edEmail = null;
    target.btnContinue = null;
    target.tvTitle = null;

    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
  }
}
