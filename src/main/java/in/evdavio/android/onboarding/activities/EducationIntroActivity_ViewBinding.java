/*
 * Binds EducationIntroActivity's continue button and three text views by id and routes button
 * clicks to continueNext through a debouncing listener. Each lookup is required, so a layout
 * missing one of these ids fails while binding. unbind nulls each bound field, detaches the
 * listener and throws if the bindings were already cleared.
 */
package in.evdavio.android.onboarding.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

public class EducationIntroActivity_ViewBinding implements Unbinder {
  private EducationIntroActivity target;

  /**
   * Holds the continue button so unbind can remove its click listener.
   */
  private View view7f0901ef;

  public EducationIntroActivity_ViewBinding(EducationIntroActivity target) {
    // Searches the window's decor view, so any id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public EducationIntroActivity_ViewBinding(final EducationIntroActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    view7f0901ef = view;
    // Debouncing drops rapid repeat taps, so a double tap does not open InstituteActivity twice.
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
    EducationIntroActivity target = this.target;
    // Nulling target first means a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;
    target.tvHeader = null;
    target.tvTitle = null;
    target.tvDescription = null;

    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
  }
}
