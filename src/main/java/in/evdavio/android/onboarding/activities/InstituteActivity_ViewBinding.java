/*
 * Connects an InstituteActivity to its layout. It looks up the degree and institute inputs, their
 * underline views, the title, the add-more row and its layout, and the continue and delete
 * buttons, and stores each in the activity's fields. Clicks on continue and delete go to the
 * activity's continueNext and deleteInstitute methods through debouncing listeners. The two
 * clickable views are also kept here so unbind can detach their listeners. unbind must follow
 * construction and may run only once.
 */
package in.evdavio.android.onboarding.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.EditTextPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

public class InstituteActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is also how a second unbind
   * call is detected.
   */
  private InstituteActivity target;

  private View btnContinueView;

  private View deleteInstituteView;

  public InstituteActivity_ViewBinding(InstituteActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public InstituteActivity_ViewBinding(final InstituteActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field in that error. A layout missing any of these views therefore
    // fails at bind time rather than later.
    target.ulDegree = Utils.findRequiredView(source, R.id.ul_et_degree, "field 'ulDegree'");
    target.ulInstitute = Utils.findRequiredView(source, R.id.ul_et_institute, "field 'ulInstitute'");
    target.edDegree = Utils.findRequiredViewAsType(source, R.id.et_degree, "field 'edDegree'", EditTextPlus.class);
    target.edInstitute = Utils.findRequiredViewAsType(source, R.id.et_institute, "field 'edInstitute'", EditTextPlus.class);
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    btnContinueView = view;
    // The debouncing listener drops a second tap that arrives before the first has been
    // dispatched, so a quick double tap runs continueNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueNext();
      }
    });
    target.addMore = Utils.findRequiredViewAsType(source, R.id.add_more, "field 'addMore'", TextViewPlus.class);
    target.addMoreLayout = Utils.findRequiredViewAsType(source, R.id.add_more_layout, "field 'addMoreLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ob_header_title, "field 'tvTitle'", TextViewPlus.class);
    view = Utils.findRequiredView(source, R.id.delete_institute, "field 'deleteInstitute' and method 'deleteInstitute'");
    target.deleteInstitute = Utils.castView(view, R.id.delete_institute, "field 'deleteInstitute'", ImageButton.class);
    deleteInstituteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteInstitute();
      }
    });
  }

  @Override
  public void unbind() {
    InstituteActivity target = this.target;
    // Clearing target first means a repeated unbind call finds null and throws instead of touching
    // the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ulDegree = null;
    target.ulInstitute = null;
    target.edDegree = null;
    target.edInstitute = null;
    target.btnContinue = null;
    target.addMore = null;
    target.addMoreLayout = null;
    target.tvTitle = null;
    target.deleteInstitute = null;

    // Detaching the listeners drops their references to the activity, so these views no longer
    // keep it reachable.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    deleteInstituteView.setOnClickListener(null);
    deleteInstituteView = null;
  }
}
