/*
 * Binds IntroScreenTwo's sampleLink field and sends continue-button clicks to its next() method
 * through a debouncing listener. When no source view is given, the window decor view serves as the
 * root. unbind clears the field and the listener, and throws if called a second time.
 */
package in.evdavio.android.onboarding.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;

public class IntroScreenTwo_ViewBinding implements Unbinder {
  private IntroScreenTwo target;

  private View view7f0901ef;

  @UiThread
  public IntroScreenTwo_ViewBinding(IntroScreenTwo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroScreenTwo_ViewBinding(final IntroScreenTwo target, View source) {
    this.target = target;

    View view;
    target.sampleLink = Utils.findRequiredViewAsType(source, R.id.sample_biodata, "field 'sampleLink'", TextViewPlus.class);
    // The continue button is looked up only for its click handler, so no field receives it.
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "method 'next'");
    view7f0901ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroScreenTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sampleLink = null;

    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
  }
}
