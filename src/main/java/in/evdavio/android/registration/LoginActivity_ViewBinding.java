/*
 * Connects LoginActivity's annotated fields to the views in its layout and wires two click
 * handlers: Continue calls sendOtp and the edit-number control calls editPhoneNumber. Each handler
 * sits behind a debouncing listener, so rapid repeat taps collapse into one. The clickable views
 * are kept so that unbind can detach their listeners. unbind nulls every bound field and can
 * succeed only once per binding.
 */
package in.evdavio.android.registration;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.evdavio.android.R;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.EditTextPlus;
import in.evdavio.android.core.widgets.TextViewPlus;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private LoginActivity target;

  private View view7f0902b0;

  private View view7f09010b;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.numberLayout = Utils.findRequiredViewAsType(source, R.id.registration_layout_number, "field 'numberLayout'", RelativeLayout.class);
    target.otpLayout = Utils.findRequiredViewAsType(source, R.id.registration_layout_otp, "field 'otpLayout'", RelativeLayout.class);
    target.edRegistration = Utils.findRequiredViewAsType(source, R.id.registration_number, "field 'edRegistration'", EditTextPlus.class);
    target.edVerification = Utils.findRequiredViewAsType(source, R.id.registration_otp, "field 'edVerification'", EditTextPlus.class);
    target.spnCountry = Utils.findRequiredViewAsType(source, R.id.country_spinner, "field 'spnCountry'", Spinner.class);
    target.resendOtp = Utils.findRequiredViewAsType(source, R.id.resend_otp, "field 'resendOtp'", TextViewPlus.class);
    target.btnWhatsApp = Utils.findRequiredViewAsType(source, R.id.whatsapp_btn, "field 'btnWhatsApp'", ButtonPlus.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.text_phone_number, "field 'tvPhoneNumber'", TextViewPlus.class);
    view = Utils.findRequiredView(source, R.id.registration_btn, "field 'btnContinue' and method 'sendOtp'");
    // Setting a click listener on this button makes it clickable, which is why LoginActivity
    // disables it only after binding.
    target.btnContinue = Utils.castView(view, R.id.registration_btn, "field 'btnContinue'", ButtonPlus.class);
    view7f0902b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendOtp();
      }
    });
    // This view has no field; it is held only so that its listener can be detached later.
    view = Utils.findRequiredView(source, R.id.edit_phone_number, "method 'editPhoneNumber'");
    view7f09010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPhoneNumber();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here instead of acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberLayout = null;
    target.otpLayout = null;
    target.edRegistration = null;
    target.edVerification = null;
    target.spnCountry = null;
    target.resendOtp = null;
    target.btnWhatsApp = null;
    target.tvPhoneNumber = null;
    target.btnContinue = null;

    // Removing the listeners stops these views from holding references back to the activity.
    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
  }
}
