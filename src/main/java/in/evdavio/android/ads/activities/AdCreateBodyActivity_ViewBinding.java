/*
 * Connects AdCreateBodyActivity's annotated fields to views found under a root view, and wires the
 * continue button and tooltip clicks to continueNext and showTip. The one-argument constructor
 * uses the activity window's decor view as that root. Each lookup throws if its view is missing,
 * and the message names the field or method. unbind clears the fields and the click listeners and
 * may run only once.
 */
package in.evdavio.android.ads.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.EditTextPlus;

public class AdCreateBodyActivity_ViewBinding implements Unbinder {
  private AdCreateBodyActivity target;

  /**
   * Kept so unbind can detach the click listener from the continue button.
   */
  private View view2131296751;

  private View view2131297105;

  public AdCreateBodyActivity_ViewBinding(AdCreateBodyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdCreateBodyActivity_ViewBinding(final AdCreateBodyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    view2131296751 = view;
    // Clicks go through a debouncing listener, so near-simultaneous repeat clicks do not call
    // continueNext again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueNext();
      }
    });
    target.adBodyInput = Utils.findRequiredViewAsType(source, R.id.ad_body_input, "field 'adBodyInput'", EditTextPlus.class);
    view = Utils.findRequiredView(source, R.id.tooltip, "field 'toolTip' and method 'showTip'");
    target.toolTip = Utils.castView(view, R.id.tooltip, "field 'toolTip'", ImageView.class);
    view2131297105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTip();
      }
    });
    target.ulMessage = Utils.findRequiredView(source, R.id.ul_et_intro, "field 'ulMessage'");
  }

  @Override
  public void unbind() {
    AdCreateBodyActivity target = this.target;
    // A second call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;
    target.adBodyInput = null;
    target.toolTip = null;
    target.ulMessage = null;

    // Listeners are detached through the stored views because the target's fields were already
    // nulled above.
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
  }
}
