/*
 * Connects IntroScreenTwoNew's annotated fields to views found by id under a root view. Clicks on
 * the continue button are routed to next() through a debouncing listener. The one-argument
 * constructor searches the window's decor view, so it must follow setContentView. unbind nulls
 * every field and removes the click listener, and it may run only once.
 */
package in.evdavio.android.onboarding.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

public class IntroScreenTwoNew_ViewBinding implements Unbinder {
  private IntroScreenTwoNew target;

  /**
   * The continue button is held here so unbind can detach its click listener.
   */
  private View view7f0901ef;

  @UiThread
  public IntroScreenTwoNew_ViewBinding(IntroScreenTwoNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroScreenTwoNew_ViewBinding(final IntroScreenTwoNew target, View source) {
    this.target = target;

    View view;
    target.sampleLink = Utils.findRequiredViewAsType(source, R.id.sample_biodata, "field 'sampleLink'", TextViewPlus.class);
    // One lookup serves both the btnContinue field and the next() click handler. If the view is
    // absent, the lookup fails with this description.
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'next'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    view7f0901ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.btnCheck1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'btnCheck1'", CheckBox.class);
    target.btnCheck2 = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'btnCheck2'", CheckBox.class);
    target.btnCheck3 = Utils.findRequiredViewAsType(source, R.id.checkBox3, "field 'btnCheck3'", CheckBox.class);
    target.termsText = Utils.findRequiredViewAsType(source, R.id.terms_title_3, "field 'termsText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroScreenTwoNew target = this.target;
    // A second unbind finds target already null and throws instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sampleLink = null;
    target.btnContinue = null;
    target.btnCheck1 = null;
    target.btnCheck2 = null;
    target.btnCheck3 = null;
    target.termsText = null;

    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
  }
}
