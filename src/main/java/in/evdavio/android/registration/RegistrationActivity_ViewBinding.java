/*
 * Connects RegistrationActivity's bound fields and its two click handlers to views in the inflated
 * layout, and undoes it on unbind. The constructor looks up each view by id as a required view of
 * the stated type, assigns it to the activity field, and attaches debouncing listeners that call
 * sendOtp and editPhoneNumber. The two clicked views are kept in fields so unbind can detach their
 * listeners; unbind may run only once.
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

public class RegistrationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RegistrationActivity target;

  /**
   * Continue button kept so unbind can remove its listener.
   */
  private View view7f0902b0;

  private View view7f09010b;

  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    // Uses the window's decor view as the search root, so this must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    View view;
    target.numberLayout = Utils.findRequiredViewAsType(source, R.id.registration_layout_number, "field 'numberLayout'", RelativeLayout.class);
    target.otpLayout = Utils.findRequiredViewAsType(source, R.id.registration_layout_otp, "field 'otpLayout'", RelativeLayout.class);
    target.edRegistration = Utils.findRequiredViewAsType(source, R.id.registration_number, "field 'edRegistration'", EditTextPlus.class);
    target.edVerification = Utils.findRequiredViewAsType(source, R.id.registration_otp, "field 'edVerification'", EditTextPlus.class);
    target.spnCountry = Utils.findRequiredViewAsType(source, R.id.country_spinner, "field 'spnCountry'", Spinner.class);
    target.resendOtp = Utils.findRequiredViewAsType(source, R.id.resend_otp, "field 'resendOtp'", TextViewPlus.class);
    target.btnWhatsApp = Utils.findRequiredViewAsType(source, R.id.whatsapp_btn, "field 'btnWhatsApp'", ButtonPlus.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.text_phone_number, "field 'tvPhoneNumber'", TextViewPlus.class);
    // Continue is both a field and a click target, so one lookup serves the cast and the listener.
    view = Utils.findRequiredView(source, R.id.registration_btn, "field 'btnContinue' and method 'sendOtp'");
    target.btnContinue = Utils.castView(view, R.id.registration_btn, "field 'btnContinue'", ButtonPlus.class);
    view7f0902b0 = view;
    // Repeat clicks arriving in quick succession are dropped, which limits double sends from
    // Continue.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendOtp();
      }
    });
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
    RegistrationActivity target = this.target;
    // A second unbind throws instead of nulling fields twice.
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

    // Detaching the listeners drops their references to the activity held by the views.
    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
  }
}
