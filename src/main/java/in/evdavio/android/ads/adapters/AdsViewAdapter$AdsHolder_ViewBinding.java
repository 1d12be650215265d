/*
 * Fills the five view fields of an AdsViewAdapter row holder from the row view, and clears them on
 * unbind. Each field must exist under the row with the expected type, or binding throws. A second
 * unbind throws.
 */
package in.evdavio.android.ads.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.TextViewPlus;

public class AdsViewAdapter$AdsHolder_ViewBinding implements Unbinder {
  private AdsViewAdapter.AdsHolder target;

  public AdsViewAdapter$AdsHolder_ViewBinding(AdsViewAdapter.AdsHolder target, View source) {
    this.target = target;

    target.age = Utils.findRequiredViewAsType(source, R.id.profile_tv_age, "field 'age'", TextViewPlus.class);
    target.ads_image = Utils.findRequiredViewAsType(source, R.id.ads_image, "field 'ads_image'", ImageView.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.profile_tv_height, "field 'height'", TextViewPlus.class);
    target.adBody = Utils.findRequiredViewAsType(source, R.id.ad_body_preview, "field 'adBody'", TextViewPlus.class);
    target.readMorebtn = Utils.findRequiredViewAsType(source, R.id.ad_read_more, "field 'readMorebtn'", TextViewPlus.class);
  }

  @Override
  public void unbind() {
    AdsViewAdapter.AdsHolder target = this.target;
    // The target is set to null on the first call, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.age = null;
    target.ads_image = null;
    target.height = null;
    target.adBody = null;
    target.readMorebtn = null;
  }
}
