/*
 * Connects ContactDetailsActivity's annotated fields to views found by id under a root view and
 * routes clicks on the continue button to continueNext. Every lookup is a required one, so a
 * layout lacking any of these ids fails during construction instead of leaving a null field.
 * unbind reverses the work: it nulls each field, detaches the click listener and throws if called
 * a second time.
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

public class ContactDetailsActivity_ViewBinding implements Unbinder {
  private ContactDetailsActivity target;

  /**
   * Holds the continue button so unbind can remove its click listener after the target's fields
   * are cleared.
   */
  private View view7f0901ef;

  public ContactDetailsActivity_ViewBinding(ContactDetailsActivity target) {
    // Uses the activity window's decor view as the search root, so ids anywhere in the content
    // layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public ContactDetailsActivity_ViewBinding(final ContactDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.ulName = Utils.findRequiredView(source, R.id.ul_et_name, "field 'ulName'");
    target.ulRelationShip = Utils.findRequiredView(source, R.id.ul_et_relationship, "field 'ulRelationShip'");
    target.ulPhone = Utils.findRequiredView(source, R.id.ul_et_phone, "field 'ulPhone'");
    target.edName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'edName'", EditTextPlus.class);
    target.edRelationShip = Utils.findRequiredViewAsType(source, R.id.et_relationship, "field 'edRelationShip'", EditTextPlus.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'edPhone'", EditTextPlus.class);
    // One lookup serves both the btnContinue field and the click handler; castView checks that the
    // view is a ButtonPlus.
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    view7f0901ef = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which limits duplicate continueNext
    // calls from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueNext();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ob_header_name, "field 'tvTitle'", TextViewPlus.class);
  }

  @Override
  public void unbind() {
    ContactDetailsActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ulName = null;
    target.ulRelationShip = null;
    target.ulPhone = null;
    target.edName = null;
    target.edRelationShip = null;
    target.edPhone = null;
    target.btnContinue = null;
    target.tvTitle = null;

    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
  }
}
