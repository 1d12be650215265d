/*
 * Connects BillingActivity's eight view fields to views in its layout and clears them again. The
 * one-argument constructor searches the activity's window decor view, and the two-argument
 * constructor searches a given root. Each lookup throws if the id is missing or the view has the
 * wrong type. unbind nulls every field and can succeed only once.
 */
package in.evdavio.android.ads.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

public class BillingActivity_ViewBinding implements Unbinder {
  private BillingActivity target;

  public BillingActivity_ViewBinding(BillingActivity target) {
    // The decor view is the root of the whole window, so any view in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public BillingActivity_ViewBinding(BillingActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the lookup fails.
    target.buyButton = Utils.findRequiredViewAsType(source, R.id.ob_btn_continue, "field 'buyButton'", ButtonPlus.class);
    target.passcodeTextView = Utils.findRequiredViewAsType(source, R.id.passcode_text_member, "field 'passcodeTextView'", TextViewPlus.class);
    target.memberTextView = Utils.findRequiredViewAsType(source, R.id.member_text, "field 'memberTextView'", TextViewPlus.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextViewPlus.class);
    target.oneMonthCard = Utils.findRequiredViewAsType(source, R.id.one_month_card, "field 'oneMonthCard'", RelativeLayout.class);
    target.lifetimeCard = Utils.findRequiredViewAsType(source, R.id.lifetime_card, "field 'lifetimeCard'", RelativeLayout.class);
    target.lifetimeCardImageView = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'lifetimeCardImageView'", ImageView.class);
    target.oneMonthCardImageView = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'oneMonthCardImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    BillingActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyButton = null;
    target.passcodeTextView = null;
    target.memberTextView = null;
    target.toolbarTitle = null;
    target.oneMonthCard = null;
    target.lifetimeCard = null;
    target.lifetimeCardImageView = null;
    target.oneMonthCardImageView = null;
  }
}
