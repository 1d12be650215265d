/*
 * Finds the eight views the activity uses under a root view and stores them in its fields, then
 * clears them again on unbind. Each lookup throws if the id is missing or the view has another
 * type, and the quoted field name is used in that error. The one-argument constructor uses the
 * window's decor view, so it only works after the content view is set.
 */
package in.evdavio.android.ads.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

public class AdsFullViewActivity_ViewBinding implements Unbinder {
    private AdsFullViewActivity target;

    public AdsFullViewActivity_ViewBinding(AdsFullViewActivity target) {
        // The decor view is the window's top view, so any view in the activity layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    public AdsFullViewActivity_ViewBinding(AdsFullViewActivity target, View source) {
        this.target = target;

        // The string only names the field in the exception raised when this id is missing or of
        // the wrong class.
        target.adsFullLayout = Utils.findRequiredViewAsType(source, R.id.ads_full_layout, "field 'adsFullLayout'", ConstraintLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextViewPlus.class);
        target.ads_image = Utils.findRequiredViewAsType(source, R.id.ads_image, "field 'ads_image'", ImageView.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.profile_tv_age, "field 'tv_age'", TextViewPlus.class);
        target.tv_height = Utils.findRequiredViewAsType(source, R.id.profile_tv_height, "field 'tv_height'", TextViewPlus.class);
        target.adBody = Utils.findRequiredViewAsType(source, R.id.ad_body, "field 'adBody'", TextViewPlus.class);
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.profile_tv_city, "field 'tv_city'", TextViewPlus.class);
        target.btn_connect = Utils.findRequiredViewAsType(source, R.id.btn_connect, "field 'btn_connect'", ButtonPlus.class);
    }

    @Override
    public void unbind() {
        AdsFullViewActivity target = this.target;
        // The target is nulled on the first call, so a second unbind fails here instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references keeps the activity's fields from pointing at detached views once
        // unbound.
        target.adsFullLayout = null;
        target.toolbarTitle = null;
        target.ads_image = null;
        target.tv_age = null;
        target.tv_height = null;
        target.adBody = null;
        target.tv_city = null;
        target.btn_connect = null;
    }
}
