/*
 * Connects a ProfileInsightsFragment to its inflated layout. The constructor finds each view by
 * resource id inside source and stores it straight into a package-visible field of the fragment,
 * and unbind() later sets those same fields to null. ButterKnife.bind in the fragment's
 * onCreateView creates this object, so the fields are usable from then until unbind.
 */
package in.evdavio.android.profile.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;

public class ProfileInsightsFragment_ViewBinding implements Unbinder {
  private ProfileInsightsFragment target;

  /**
   * Every lookup is required: a missing id, or a view that cannot be cast to the given class,
   * raises an IllegalStateException whose message includes the quoted field description.
   */
  public ProfileInsightsFragment_ViewBinding(ProfileInsightsFragment target, View source) {
    this.target = target;

    target.tvtimeperiod = Utils.findRequiredViewAsType(source, R.id.card_time_period, "field 'tvtimeperiod'", TextViewPlus.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.tvProfileViewsValue = Utils.findRequiredViewAsType(source, R.id.card_profile_views_value, "field 'tvProfileViewsValue'", TextViewPlus.class);
    target.tvUniqueViewsValue = Utils.findRequiredViewAsType(source, R.id.card_unique_views_value, "field 'tvUniqueViewsValue'", TextViewPlus.class);
    target.tvAvgTimeValue = Utils.findRequiredViewAsType(source, R.id.card_avg_time_value, "field 'tvAvgTimeValue'", TextViewPlus.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileInsightsFragment target = this.target;
    // The target is cleared first, so a second unbind() call finds null and fails fast instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvtimeperiod = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.tvProfileViewsValue = null;
    target.tvUniqueViewsValue = null;
    target.tvAvgTimeValue = null;
  }
}
