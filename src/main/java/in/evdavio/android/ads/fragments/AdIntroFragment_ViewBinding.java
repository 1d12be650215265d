/*
 * Connects an AdIntroFragment to its inflated layout: the constructor stores the slider-dots
 * container in the fragment and routes clicks on the continue button to continueNext, and unbind
 * undoes both. unbind may run only once per instance; a second call throws because target is
 * already null.
 */
package in.evdavio.android.ads.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;

public class AdIntroFragment_ViewBinding implements Unbinder {
  private AdIntroFragment target;

  /**
   * Kept so unbind can remove the click listener that the constructor set.
   */
  private View view7f0901ef;

  public AdIntroFragment_ViewBinding(final AdIntroFragment target, View source) {
    this.target = target;

    View view;
    target.sliderDotsLayout = Utils.findRequiredViewAsType(source, R.id.slider_dots, "field 'sliderDotsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "method 'continueNext'");
    view7f0901ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueNext();
      }
    });
  }

  @Override
  public void unbind() {
    AdIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliderDotsLayout = null;

    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
  }
}
