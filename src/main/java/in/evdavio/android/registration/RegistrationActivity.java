/*
 * Runs a two-stage phone registration screen: the user picks a country and types a number,
 * Continue requests an OTP, and on success the number entry is hidden and an OTP field is shown,
 * after which Continue verifies the code instead. The stage is read from whether edRegistration is
 * visible plus the isResend flag, and both sendOtp and the RegistrationResponse callback apply the
 * same test. After a successful verify it stores registration flags in preferences, logs analytics
 * and uploads onboarding JSON, whose TemplateResponse callback opens the profile screen. A
 * remote-config boolean picks which of two resend options is shown, and a 30-second countdown
 * gates the resend text.
 */
package in.evdavio.android.registration;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import in.evdavio.android.ApiError;
import in.evdavio.android.BaseActivity;
import in.evdavio.android.Constants;
import in.evdavio.android.FirstepApplication;
import in.evdavio.android.R;
import in.evdavio.android.core.utils.GenericUtils;
import in.evdavio.android.core.utils.MessageReceiver;
import in.evdavio.android.core.utils.PreferenceUtil;
import in.evdavio.android.core.widgets.ButtonPlus;
import in.evdavio.android.core.widgets.EditTextPlus;
import in.evdavio.android.core.widgets.TextViewPlus;
import in.evdavio.android.onboarding.onboardingRequest.TemplateResponse;
import in.evdavio.android.onboarding.onboardingRequest.templateRequest.TemplateData;
import in.evdavio.android.onboarding.onboardingRequest.templateRequest.TemplateInjector;
import in.evdavio.android.profile.activities.ProfileActivity;
import in.evdavio.android.registration.registrationRequest.RegistrationInjector;
import in.evdavio.android.registration.registrationRequest.RegistrationResponse;
import in.evdavio.android.registration.registrationRequest.sendOtpRequest.SendOtpData;
import in.evdavio.android.registration.registrationRequest.verifyOtpRequest.VerifyOtpData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback target for the send, verify and template requests, for codes delivered by
 * MessageReceiver, and for edits to the number field.
 */
public class RegistrationActivity extends BaseActivity implements RegistrationInjector, MessageListener, TemplateInjector, TextWatcher {

    @BindView(R.id.registration_layout_number)
    RelativeLayout numberLayout;
    @BindView(R.id.registration_layout_otp)
    RelativeLayout otpLayout;
    @BindView(R.id.registration_number)
    EditTextPlus edRegistration;
    @BindView(R.id.registration_otp)
    EditTextPlus edVerification;
    @BindView(R.id.country_spinner)
    Spinner spnCountry;
    @BindView(R.id.resend_otp)
    TextViewPlus resendOtp;
    @BindView(R.id.whatsapp_btn)
    ButtonPlus btnWhatsApp;
    @BindView(R.id.text_phone_number)
    TextViewPlus tvPhoneNumber;
    @BindView(R.id.registration_btn)
    ButtonPlus btnContinue;
    private GoogleSignInClient mSignInClient;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Holds the last code passed to messageReceived; verification reads the OTP field, not this
     * value.
     */
    private String otp = "";
    /**
     * Loaded once in onCreate; verifyOtp reads the preference again instead of using this copy.
     */
    int userId = 0;
    String[] permission = new String[]{Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};

    /**
     * When true, the next sendOtp requests a new code even though the number field is hidden; it
     * is cleared on a send success, on any failure and when the user goes back to edit the number.
     */
    boolean isResend = false;
    CountDownTimer countDownTimer;
    BroadcastReceiver messageReceiver;

    /**
     * Request code matched in onActivityResult to recognise the phone number picker's result.
     */
    int RESOLVE_HINT = 100;
    /**
     * Country code token joined to the typed number, e.g. entry "+44 UK" with "7700900123" gives
     * "+447700900123"; shown on the OTP stage and sent to analytics.
     */
    String phoneNumber = "";
    ArrayList<String> countries;
    Tracker mTracker;

    /**
     * Remote config key whose boolean chooses the resend text over the chat button.
     */
    private static final String OTP_OPTION = "resend_otp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);
        MessageReceiver.bindListener(this);

        // The spinner is filled from this same list, so getSelectedItemPosition indexes it
        // directly when the country code is read.
        countries = Constants.getCountryList();

        ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(this, R.layout.list_item_country_spinner, countries);
        countryAdapter.setDropDownViewResource(R.layout.list_item_country_spinner_dropdown);
        spnCountry.setAdapter(countryAdapter);
        userId = PreferenceUtil.getUserId(this);

        // Continue starts disabled and is enabled by afterTextChanged once the number field is
        // non-empty.
        edRegistration.addTextChangedListener(this);

        btnContinue.setClickable(false);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.btn_disable));

        mTracker = ((FirstepApplication) getApplication()).getDefaultTracker();
        mTracker.setScreenName("Registration");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder().setCategory("View").setAction("Registration").build());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("registration_view", null);

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mSignInClient = GoogleSignIn.getClient(this, gso);
        //Firebase remote config
        mFirebaseRemoteConfig = GenericUtils.setRemoteConfig();
        // Until a fetch activates, getBoolean(OTP_OPTION) in sendOtp returns the value from these
        // defaults.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        fetchWelcome();

    }

    /**
     * Takes a View so it can serve as a click handler; setting isResend first makes sendOtp take
     * the request path while the number field is hidden.
     */
    public void resendOtp(View view) {
        isResend = true;
        sendOtp();
    }

    /**
     * Opens a fixed chat link with ACTION_VIEW, leaving the choice of handling app to the system.
     */
    public void whatsappOtp(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://wa.me/910000000000?text=Please%20send%20me%20an%20OTP"));
        startActivity(browserIntent);
    }

    /**
     * Activated values take effect on later getBoolean calls; nothing else is done with the
     * result.
     */
    private void fetchWelcome() {
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        task.getResult();
                    }
                });
    }

    @OnClick(R.id.registration_btn)
    public void sendOtp() {

        // Re-read on every tap, so a fetch that finished after onCreate changes which resend
        // option is shown.
        if (mFirebaseRemoteConfig.getBoolean(OTP_OPTION)) {
            btnWhatsApp.setVisibility(View.GONE);
            resendOtp.setVisibility(View.VISIBLE);
        } else {
            resendOtp.setVisibility(View.GONE);
            btnWhatsApp.setVisibility(View.VISIBLE);
        }
        // An empty number blocks both stages, since the OTP stage still reads the hidden number
        // field.
        if (!edRegistration.getText().toString().equals("")) {
            // Number entry still shown or a resend was asked: request an OTP; otherwise verify the entered one
            if (edRegistration.getVisibility() == View.VISIBLE || isResend) {
                // Continue and resend are disabled before the request goes out so repeat taps
                // cannot send twice; the callbacks re-enable Continue and the countdown re-enables
                // resend.
                disableButton();
                resendOtp.setEnabled(false);
                resendOtp.setTextColor(getResources().getColor(R.color.history_inactive));
                startCountDown();
                JSONObject data = new JSONObject();
                try {
                    data.put("contact_number", edRegistration.getText().toString());
                    // Uses the first space-separated token of the selected entry as the code, e.g.
                    // "+44 UK" gives "+44".
                    data.put("country_code", countries.get(spnCountry.getSelectedItemPosition()).split(" ")[0]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                phoneNumber = countries.get(spnCountry.getSelectedItemPosition()).split(" ")[0] + edRegistration.getText().toString();
                // Asynchronous; the outcome arrives in onUpdateSuccess(RegistrationResponse) or
                // onUpdateFailed.
                new SendOtpData(this).uploadData(data);
            } else {
                verifyOtp();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please enter your phone number", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Sends number, country code, entered code and stored user id together; an empty OTP field
     * only shows a toast.
     */
    public void verifyOtp() {
        if (!edVerification.getText().toString().equals("")) {
            JSONObject data = new JSONObject();
            try {
                data.put("contact_number", edRegistration.getText().toString());
                String countryCode = countries.get(spnCountry.getSelectedItemPosition()).split(" ")[0];
                data.put("country_code", countryCode);
                data.put("otp_code", edVerification.getText().toString());
                // Read now, so an id stored after this screen opened is sent.
                data.put("user_id", PreferenceUtil.getUserId(this));
                phoneNumber = countryCode + edRegistration.getText().toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new VerifyOtpData(this).uploadData(data);
        } else {
            Toast.makeText(this, "Please enter OTP", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Runs before any layout change, so after a send the number field is still visible (or
     * isResend is set) and the first branch runs; only a verify reply reaches the else branch.
     */
    @Override
    public void onUpdateSuccess(RegistrationResponse response) {

        if (edRegistration.getVisibility() == View.VISIBLE || isResend) {
            isResend = false;
            // Starts SMS retrieval so a code in an incoming message can reach messageReceived and
            // fill the OTP field.
            startSMSListener();
            numberLayout.setVisibility(View.GONE);
            edRegistration.setVisibility(View.GONE);
            otpLayout.setVisibility(View.VISIBLE);
            enableButton();
            tvPhoneNumber.setText(phoneNumber);
            edVerification.requestFocus();
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            //verify Successful
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            PreferenceUtil.setInt(getApplicationContext(), "screen_number", 22);
            // The verify response's data is stored as the user id and also written into the
            // onboarding JSON below.
            PreferenceUtil.setUserId(getApplicationContext(), response.getData());
            PreferenceUtil.setProfileCompleted(getApplicationContext(), true);
            PreferenceUtil.setUserRegistered(getApplicationContext(), true);
            PreferenceUtil.setFromRegistration(getApplicationContext(), true);
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("registration_complete").set("01", phoneNumber).build());
            Bundle params = new Bundle();
            params.putString("phone_number", phoneNumber);
            mFirebaseAnalytics.logEvent("registration_complete", params);
            mFirebaseAnalytics.setUserProperty("Registered", "1");

            // Update Onboarding data
            String jsonString = PreferenceUtil.getString(this, getResources().getString(R.string.ob_pref_json_key));
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject = new JSONObject(jsonString);
                jsonObject.put("is_active", true);
                jsonObject.put("user_id", response.getData());
                jsonObject.put("template_id", 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Navigation waits for this upload: a success lands in
            // onUpdateSuccess(TemplateResponse), a failure in onUpdateFailed.
            new TemplateData(this).uploadData(jsonObject);
        }
    }

    @Override
    public void onUpdateSuccess(TemplateResponse response) {
        Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
        // Clears activities above the profile screen so Back does not return to registration.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityWithAnimation(intent);
    }

    @Override
    public void onUpdateFailed(ApiError apiError) {
        // A failed send leaves Continue usable, and the next tap in the OTP stage verifies.
        isResend = false;
        enableButton();
        Toast.makeText(this, apiError.getMessage(), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void messageReceived(String otp) {

        this.otp = otp;
        edVerification.setText(otp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views after the screen is gone.
        if (countDownTimer != null) countDownTimer.cancel();
        stopSMSListener();
    }

    /**
     * Shows the phone number picker; its result is delivered to onActivityResult under
     * RESOLVE_HINT.
     */
    private void requestHint() {
        HintRequest hintRequest = new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build();
        PendingIntent intent = Credentials.getClient(this).getHintPickerIntent(hintRequest);
        try {
            startIntentSenderForResult(intent.getIntentSender(), RESOLVE_HINT, null, 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESOLVE_HINT && resultCode == RESULT_OK) {
            Credential cred = data.getParcelableExtra(Credential.EXTRA_KEY);
        }
    }

    /**
     * Success and failure are both ignored; the screen moves to the OTP stage whether or not
     * retrieval started.
     */
    private void startSMSListener() {
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    private void stopSMSListener() {
        // Only unregisters when messageReceiver has been set.
        if (messageReceiver != null)
            unregisterReceiver(messageReceiver);

    }

    private void startCountDown() {
        // One countdown at a time: a new send restarts it.
        if (countDownTimer != null) countDownTimer.cancel();
        // Runs 30000 ms with a tick each 1000 ms; integer division means 12400 ms left shows
        // "RESEND OTP (12)".
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                resendOtp.setText("RESEND OTP (" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                resendOtp.setEnabled(true);
                resendOtp.setTextColor(getResources().getColor(R.color.white));
                resendOtp.setText("RESEND OTP");
            }
        }.start();
    }

    /**
     * Returns to the number stage; clearing isResend means the next Continue sends a fresh OTP for
     * the edited number, while a running countdown keeps counting.
     */
    @OnClick(R.id.edit_phone_number)
    public void editPhoneNumber() {
        isResend = false;
        stopSMSListener();
        numberLayout.setVisibility(View.VISIBLE);
        edRegistration.setVisibility(View.VISIBLE);
        otpLayout.setVisibility(View.GONE);
        tvPhoneNumber.setText(phoneNumber);
        edRegistration.requestFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Tracks only the number field, so editing it also re-enables a Continue that a pending
        // send had disabled.
        if (!edRegistration.getText().toString().equals("")) {
            enableButton();
        } else {
            disableButton();
        }
    }

    /**
     * Disabling means unclickable plus the disabled colour; enableButton restores both.
     */
    private void disableButton() {
        btnContinue.setClickable(false);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.btn_disable));
    }

    private void enableButton() {
        btnContinue.setClickable(true);
        btnContinue.setBackgroundColor(getResources().getColor(R.color.ob_personal));
    }
}
