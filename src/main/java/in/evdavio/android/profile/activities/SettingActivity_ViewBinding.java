/*
 * Binds the six annotated views of SettingActivity by id into its fields. Each view is required to
 * exist with the stated type, so a missing or mismatched view fails at bind time. unbind clears
 * the same fields and can run only once.
 */
package in.evdavio.android.profile.activities;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks views up from the window's decor view, so the content must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.disableProfile = Utils.findRequiredViewAsType(source, R.id.disable_profile, "field 'disableProfile'", SwitchCompat.class);
    target.printView = Utils.findRequiredViewAsType(source, R.id.print_view, "field 'printView'", SwitchCompat.class);
    target.active_inactive_explainer = Utils.findRequiredViewAsType(source, R.id.active_inactive_explainer, "field 'active_inactive_explainer'", TextViewPlus.class);
    target.print_explainer = Utils.findRequiredViewAsType(source, R.id.print_explainer, "field 'print_explainer'", TextViewPlus.class);
    target.version_code = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'version_code'", TextViewPlus.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.disableProfile = null;
    target.printView = null;
    target.active_inactive_explainer = null;
    target.print_explainer = null;
    target.version_code = null;
    target.bottomNavigationView = null;
  }
}
