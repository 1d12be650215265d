/*
 * Fills ProfileInsightsActivity's view fields from its layout and clears them in unbind. The
 * one-argument constructor searches the window's decor view, so the layout must be set first. A
 * missing or wrongly typed view throws, and unbind may run only once.
 */
package in.evdavio.android.profile.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;

public class ProfileInsightsActivity_ViewBinding implements Unbinder {
  private ProfileInsightsActivity target;

  public ProfileInsightsActivity_ViewBinding(ProfileInsightsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileInsightsActivity_ViewBinding(ProfileInsightsActivity target, View source) {
    this.target = target;

    // Every listed id, the three images included, must be present with the stated class, or
    // construction throws before the remaining fields are set.
    target.tvtimeperiod = Utils.findRequiredViewAsType(source, R.id.card_time_period, "field 'tvtimeperiod'", TextViewPlus.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.tvProfileViewsValue = Utils.findRequiredViewAsType(source, R.id.card_profile_views_value, "field 'tvProfileViewsValue'", TextViewPlus.class);
    target.tvUniqueViewsValue = Utils.findRequiredViewAsType(source, R.id.card_unique_views_value, "field 'tvUniqueViewsValue'", TextViewPlus.class);
    target.tvAvgTimeValue = Utils.findRequiredViewAsType(source, R.id.card_avg_time_value, "field 'tvAvgTimeValue'", TextViewPlus.class);
    // Must bind successfully, since onCreate sets the selection and listener on this view right
    // after binding.
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    ProfileInsightsActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No click listeners were attached, so clearing the fields is all unbind has to undo.
    target.tvtimeperiod = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.tvProfileViewsValue = null;
    target.tvUniqueViewsValue = null;
    target.tvAvgTimeValue = null;
    target.bottomNavigationView = null;
  }
}
