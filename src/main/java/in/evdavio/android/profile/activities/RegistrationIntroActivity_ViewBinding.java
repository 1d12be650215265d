/*
 * Binds the title and description fields and wires the continue button to continueNext through a
 * debouncing click listener; unbind clears the fields and removes that listener. Construction must
 * follow setContentView, and unbind may run only once.
 */
package in.evdavio.android.profile.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;

public class RegistrationIntroActivity_ViewBinding implements Unbinder {
  private RegistrationIntroActivity target;

  /**
   * Holds the continue button so unbind can detach its listener; non-null between construction and
   * unbind.
   */
  private View view2131296751;

  public RegistrationIntroActivity_ViewBinding(RegistrationIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listener below captures it.
   */
  public RegistrationIntroActivity_ViewBinding(final RegistrationIntroActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ob_title_text, "field 'tvTitle'", TextViewPlus.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.ob_description_text, "field 'tvDescription'", TextViewPlus.class);
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "method 'continueNext'");
    view2131296751 = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so a
    // quick double tap calls continueNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueNext();
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationIntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;

    // The listener captures the activity, so removing it keeps the button from holding the
    // activity reachable.
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
  }
}
