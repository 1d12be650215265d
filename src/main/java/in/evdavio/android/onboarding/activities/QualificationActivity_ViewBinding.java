/*
 * Looks up QualificationActivity's five bound views under a root view, assigns them to the
 * activity's fields and routes continue-button clicks to continueNext. unbind clears all five
 * fields and the listener. A missing view, or one of the wrong type, makes construction throw with
 * the field named in the message.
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

public class QualificationActivity_ViewBinding implements Unbinder {
  private QualificationActivity target;

  private View continueView;

  public QualificationActivity_ViewBinding(QualificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * ButterKnife.bind(this) in the activity's onCreate reaches this constructor with the window's
   * decor view, so every field below is set before getLocalData touches it.
   */
  public QualificationActivity_ViewBinding(final QualificationActivity target, View source) {
    this.target = target;

    View view;
    target.ulQualification = Utils.findRequiredView(source, R.id.ul_et_qualification, "field 'ulQualification'");
    target.edQualification = Utils.findRequiredViewAsType(source, R.id.et_qualification, "field 'edQualification'", EditTextPlus.class);
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    continueView = view;
    // Debouncing drops repeat clicks that arrive before the listener re-enables itself, so a
    // double tap saves and navigates only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueNext();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ob_header_title, "field 'tvTitle'", TextViewPlus.class);
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.ob_btn_skip, "field 'btnSkip'", TextViewPlus.class);
  }

  @Override
  public void unbind() {
    QualificationActivity target = this.target;
    // A second unbind throws because the first one set target to null, so each binding may be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ulQualification = null;
    target.edQualification = null;
    target.btnContinue = null;
    target.tvTitle = null;
    target.btnSkip = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
