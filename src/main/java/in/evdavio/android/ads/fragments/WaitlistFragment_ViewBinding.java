/*
 * Builds the binding for one WaitlistFragment: the constructor looks up each view in source by id
 * and assigns it to the fragment's field, failing at once if a required view is missing or has the
 * wrong type. The sign-up button's view is also kept here, so that unbind() can detach its click
 * listener. Create the binding once the views exist and call unbind() exactly once.
 */
package in.evdavio.android.ads.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

/**
 * Binds the five view fields of WaitlistFragment and routes btn_signup clicks to submit(), which
 * takes no view argument; unbind() clears both.
 */
public class WaitlistFragment_ViewBinding implements Unbinder {
  private WaitlistFragment target;

  /**
   * Holds the button separately because unbind() nulls target.btnSignup before it removes the
   * listener.
   */
  private View btnSignupView;

  public WaitlistFragment_ViewBinding(final WaitlistFragment target, View source) {
    this.target = target;

    View view;
    target.passcode = Utils.findRequiredViewAsType(source, R.id.passcode_text, "field 'passcode'", TextViewPlus.class);
    target.waitlistTitle = Utils.findRequiredViewAsType(source, R.id.waitlist_title, "field 'waitlistTitle'", TextViewPlus.class);
    target.waitlistCaption = Utils.findRequiredViewAsType(source, R.id.waitlist_caption, "field 'waitlistCaption'", TextViewPlus.class);
    // Looked up once as a plain View so that the same instance is cast into the field and also
    // gets the click listener.
    view = Utils.findRequiredView(source, R.id.btn_signup, "field 'btnSignup' and method 'submit'");
    target.btnSignup = Utils.castView(view, R.id.btn_signup, "field 'btnSignup'", ButtonPlus.class);
    btnSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on.
        target.submit();
      }
    });
    target.sliderDotsLayout = Utils.findRequiredViewAsType(source, R.id.slider_dots, "field 'sliderDotsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WaitlistFragment target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passcode = null;
    target.waitlistTitle = null;
    target.waitlistCaption = null;
    target.btnSignup = null;
    target.sliderDotsLayout = null;

    // The listener captures target, so removing it stops the button from keeping the fragment
    // reachable.
    btnSignupView.setOnClickListener(null);
    btnSignupView = null;
  }
}
