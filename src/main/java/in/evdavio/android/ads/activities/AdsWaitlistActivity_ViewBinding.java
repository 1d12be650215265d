/*
 * Binds four waitlist views and sends clicks on the sign-up button to the activity's submit method
 * through a debouncing listener. The button view is also kept in a field of its own, so unbind can
 * clear the listener after nulling the activity's fields. The one-argument constructor searches
 * the window's decor view.
 */
package in.evdavio.android.ads.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

public class AdsWaitlistActivity_ViewBinding implements Unbinder {
  private AdsWaitlistActivity target;

  /**
   * Kept apart from the target so the click listener can still be removed after the target field
   * is nulled.
   */
  private View btnSignupView;

  public AdsWaitlistActivity_ViewBinding(AdsWaitlistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdsWaitlistActivity_ViewBinding(final AdsWaitlistActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_signup, "field 'btnSignup' and method 'submit'");
    target.btnSignup = Utils.castView(view, R.id.btn_signup, "field 'btnSignup'", ButtonPlus.class);
    btnSignupView = view;
    // Quick repeated taps reach submit only once until the debounce resets, which limits duplicate
    // waitlist requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // submit takes no argument, so the clicked view is dropped.
        target.submit();
      }
    });
    target.waitlistCaption = Utils.findRequiredViewAsType(source, R.id.waitlist_caption, "field 'waitlistCaption'", TextViewPlus.class);
    target.waitlistTitle = Utils.findRequiredViewAsType(source, R.id.waitlist_title, "field 'waitlistTitle'", TextViewPlus.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    AdsWaitlistActivity target = this.target;
    // Fails on a second call because the target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSignup = null;
    target.waitlistCaption = null;
    target.waitlistTitle = null;
    target.bottomNavigationView = null;

    // Removing the listener drops its captured reference to the activity.
    btnSignupView.setOnClickListener(null);
    btnSignupView = null;
  }
}
