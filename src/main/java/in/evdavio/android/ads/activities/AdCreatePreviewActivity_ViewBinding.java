/*
 * Binds AdCreatePreviewActivity's continue button, image and profile labels under the given root,
 * or the window's decor view by default. Only the continue button gets a click listener, which
 * calls continueNext. btn_connect is bound as a field only. Each lookup throws if its view is
 * missing or of the wrong type. unbind clears every field and the listener, and throws on a second
 * call.
 */
package in.evdavio.android.ads.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

public class AdCreatePreviewActivity_ViewBinding implements Unbinder {
  private AdCreatePreviewActivity target;

  private View view2131296751;

  public AdCreatePreviewActivity_ViewBinding(AdCreatePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdCreatePreviewActivity_ViewBinding(final AdCreatePreviewActivity target, View source) {
    this.target = target;

    View view;
    // The continue view is found once and reused both for the field cast and for attaching the
    // listener.
    view = Utils.findRequiredView(source, R.id.ob_btn_continue, "field 'btnContinue' and method 'continueNext'");
    target.btnContinue = Utils.castView(view, R.id.ob_btn_continue, "field 'btnContinue'", ButtonPlus.class);
    view2131296751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueNext();
      }
    });
    target.ads_image = Utils.findRequiredViewAsType(source, R.id.ads_image, "field 'ads_image'", ImageView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.profile_tv_age, "field 'tv_age'", TextViewPlus.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.profile_tv_height, "field 'tv_height'", TextViewPlus.class);
    target.adBody = Utils.findRequiredViewAsType(source, R.id.ad_body, "field 'adBody'", TextViewPlus.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.profile_tv_city, "field 'tv_city'", TextViewPlus.class);
    // The activity turns off clicks on btn_connect itself, so no listener is attached here.
    target.btn_connect = Utils.findRequiredViewAsType(source, R.id.btn_connect, "field 'btn_connect'", ButtonPlus.class);
  }

  @Override
  public void unbind() {
    AdCreatePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;
    target.ads_image = null;
    target.tv_age = null;
    target.tv_height = null;
    target.adBody = null;
    target.tv_city = null;
    target.btn_connect = null;

    // Detached through the stored view because the target's btnContinue field was already nulled
    // above.
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
  }
}
