/*
 * Binds IntroductionActivity's six fields to views found by id under a root view. Two clicks are
 * routed through debouncing listeners: the continue button to continueNext() and the tooltip view
 * to showTip(). The one-argument constructor searches the window decor view, so the layout must
 * already be set. unbind nulls the fields, detaches both listeners, and throws if called twice.
 */
package in.evdavio.android.onboarding.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.EditTextPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

public class IntroductionActivity_ViewBinding implements Unbinder {
  private IntroductionActivity target;

  /**
   * Both views that carry click listeners are kept so unbind can remove those listeners.
   */
  private View view7f0901ef;

  private View view7f090351;

  @UiThread
  public IntroductionActivity_ViewBinding(IntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroductionActivity_ViewBinding(final IntroductionActivity target, View source) {
    this.target = target;

    View view;
    target.ulIntro = Utils.findRequiredView(source, R.id.ul_et_intro, "field 'ulIntro'");
    target.edIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'edIntro'", EditTextPlus.class);
    // The continue button is found once and used both as the btnContinue field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    view7f0901ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueNext();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ob_header_title, "field 'tvTitle'", TextViewPlus.class);
    target.tvIntroTitle = Utils.findRequiredViewAsType(source, R.id.ob_birth_city, "field 'tvIntroTitle'", TextViewPlus.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.intro_skip_text, "field 'tvSkip'", TextViewPlus.class);
    // The tooltip view gets only a click handler; no field stores it.
    view = Utils.findRequiredView(source, R.id.tooltip, "method 'showTip'");
    view7f090351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroductionActivity target = this.target;
    // target is cleared before anything else, so any later unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ulIntro = null;
    target.edIntro = null;
    target.btnContinue = null;
    target.tvTitle = null;
    target.tvIntroTitle = null;
    target.tvSkip = null;

    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
    view7f090351.setOnClickListener(null);
    view7f090351 = null;
  }
}
