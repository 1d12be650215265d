/*
 * Connects a SliderIntroActivityNew to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up each required view by id and stores it in the activity's fields. It also
 * attaches debounced click listeners that forward taps on the login, sign-up and skip views to the
 * activity's login, signUp and skipIntro methods. unbind may succeed only once: it clears those
 * fields and detaches the listeners, and a second call throws IllegalStateException.
 */
package in.evdavio.android.onboarding.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

public class SliderIntroActivityNew_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; that null is how a repeated unbind is detected.
   */
  private SliderIntroActivityNew target;

  /**
   * Clickable views are kept here as well, because unbind needs them to remove the listeners after
   * the activity's fields are cleared.
   */
  private View view7f09007d;

  private View view7f09007e;

  private View view7f09017d;

  public SliderIntroActivityNew_ViewBinding(SliderIntroActivityNew target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SliderIntroActivityNew_ViewBinding(final SliderIntroActivityNew target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.treeImage = Utils.findRequiredViewAsType(source, R.id.slider_tree, "field 'treeImage'", ImageView.class);
    target.birdsImage = Utils.findRequiredViewAsType(source, R.id.slider_birds, "field 'birdsImage'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.slider_title, "field 'title'", TextViewPlus.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.slider_message, "field 'message'", TextViewPlus.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", ViewPager.class);
    // The login view needs both a field and a click handler, so it is found once as a plain View
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btLogin' and method 'login'");
    target.btLogin = Utils.castView(view, R.id.btn_login, "field 'btLogin'", TextViewPlus.class);
    view7f09007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_signup, "field 'btSignUp' and method 'signUp'");
    target.btSignUp = Utils.castView(view, R.id.btn_signup, "field 'btSignUp'", ButtonPlus.class);
    view7f09007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    target.sliderDotsLayout = Utils.findRequiredViewAsType(source, R.id.slider_dots, "field 'sliderDotsLayout'", LinearLayout.class);
    // The skip view gets a listener but no activity field, so this object's field is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.intro_skip, "method 'skipIntro'");
    view7f09017d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipIntro();
      }
    });
  }

  @Override
  public void unbind() {
    SliderIntroActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.treeImage = null;
    target.birdsImage = null;
    target.title = null;
    target.message = null;
    target.slider = null;
    target.btLogin = null;
    target.btSignUp = null;
    target.sliderDotsLayout = null;

    view7f09007d.setOnClickListener(null);
    view7f09007d = null;
    view7f09007e.setOnClickListener(null);
    view7f09007e = null;
    view7f09017d.setOnClickListener(null);
    view7f09017d = null;
  }
}
