/*
 * Connects SubmitMessageActivity's annotated fields to views found by id under a root view, and
 * routes taps on the continue button to continueNext. unbind clears those fields and the listener
 * again. A second call to unbind throws.
 */
package in.evdavio.android.ads.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.EditTextPlus;

public class SubmitMessageActivity_ViewBinding implements Unbinder {
  private SubmitMessageActivity target;

  /**
   * Keeps the continue button so that unbind can remove its click listener after the target's
   * fields are cleared.
   */
  private View view7f0901ef;

  public SubmitMessageActivity_ViewBinding(SubmitMessageActivity target) {
    // With no root view given, the lookup runs over the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitMessageActivity_ViewBinding(final SubmitMessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    view7f0901ef = view;
    // The debouncing listener drops a tap that follows too soon after one already handled, so
    // continueNext is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueNext();
      }
    });
    target.submitMessageEdit = Utils.findRequiredViewAsType(source, R.id.submit_message_edit, "field 'submitMessageEdit'", EditTextPlus.class);
    target.ulMessage = Utils.findRequiredView(source, R.id.ul_et_intro, "field 'ulMessage'");
  }

  @Override
  public void unbind() {
    SubmitMessageActivity target = this.target;
    // The target is nulled on the first call, which makes any later call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;
    target.submitMessageEdit = null;
    target.ulMessage = null;

    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
  }
}
