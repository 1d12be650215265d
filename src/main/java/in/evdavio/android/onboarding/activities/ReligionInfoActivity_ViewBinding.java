/*
 * Finds ReligionInfoActivity's six bound views under a root view, stores them in the activity's
 * fields and routes continue-button clicks to continueNext. unbind clears the fields and the
 * listener. The one-argument constructor searches the activity's whole window. A missing or
 * wrongly typed view makes construction throw with the quoted field named in the message.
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

public class ReligionInfoActivity_ViewBinding implements Unbinder {
  private ReligionInfoActivity target;

  /**
   * Held separately so unbind can remove the listener after the activity's btnContinue field has
   * been set to null.
   */
  private View continueView;

  public ReligionInfoActivity_ViewBinding(ReligionInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReligionInfoActivity_ViewBinding(final ReligionInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ulReligion = Utils.findRequiredView(source, R.id.ul_et_religion, "field 'ulReligion'");
    target.ulCommunity = Utils.findRequiredView(source, R.id.ul_et_community, "field 'ulCommunity'");
    target.edReligion = Utils.findRequiredViewAsType(source, R.id.et_religion, "field 'edReligion'", EditTextPlus.class);
    target.edCommunity = Utils.findRequiredViewAsType(source, R.id.et_community, "field 'edCommunity'", EditTextPlus.class);
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    continueView = view;
    // Repeat clicks that arrive before the debouncing listener re-enables itself are dropped, so a
    // double tap saves and navigates only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueNext();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ob_header_title, "field 'tvTitle'", TextViewPlus.class);
  }

  @Override
  public void unbind() {
    ReligionInfoActivity target = this.target;
    // The first call sets target to null, so a second unbind throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ulReligion = null;
    target.ulCommunity = null;
    target.edReligion = null;
    target.edCommunity = null;
    target.btnContinue = null;
    target.tvTitle = null;

    // Clearing the listener releases the anonymous listener's captured reference to the activity.
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
