/*
 * Connects an InterestIntroActivity to its layout. It stores the continue button, header, title
 * and description in the activity's fields and routes continue clicks to continueNext through a
 * debouncing listener. unbind clears those fields and the listener and may be called once.
 */
package in.evdavio.android.onboarding.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

public class InterestIntroActivity_ViewBinding implements Unbinder {
  private InterestIntroActivity target;

  private View btnContinueView;

  public InterestIntroActivity_ViewBinding(InterestIntroActivity target) {
    // The window's decor view is the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public InterestIntroActivity_ViewBinding(final InterestIntroActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the error thrown names both the field and the method from the quoted
    // text.
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    btnContinueView = view;
    // The listener keeps a reference to the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueNext();
      }
    });
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.ob_header_name, "field 'tvHeader'", TextViewPlus.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ob_title_text, "field 'tvTitle'", TextViewPlus.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.ob_description_text, "field 'tvDescription'", TextViewPlus.class);
  }

  @Override
  public void unbind() {
    InterestIntroActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;
    target.tvHeader = null;
    target.tvTitle = null;
    target.tvDescription = null;

    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
